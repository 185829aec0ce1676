/*
 * Binds the playlistname layout, a LinearLayout root with one required EditText. inflate builds
 * that tree and bind checks it, throwing if the EditText is absent.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class PlaylistnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComments;

  private PlaylistnameBinding(@NonNull LinearLayout rootView, @NonNull EditText etComments) {
    this.rootView = rootView;
    this.etComments = etComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistnameBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand only when requested; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.playlistname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistnameBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.etComments when the failure path runs.
    int id;
    missingId: {
      id = R.id.etComments;
      EditText etComments = rootView.findViewById(id);
      if (etComments == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PlaylistnameBinding((LinearLayout) rootView, etComments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
