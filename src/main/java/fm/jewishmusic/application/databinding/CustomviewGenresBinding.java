/*
 * Binds the customview_genres layout: inflate builds it and passes the root to bind, which finds
 * two TextViews, the one with the id named id and the title, and stores them with the
 * RelativeLayout root. bind constructs an instance only when both lookups succeed; otherwise it
 * throws NullPointerException naming the first missing id.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class CustomviewGenresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Maps the layout id named id; bind keeps it in id_ because its int variable is already called
   * id.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView tvAlbumTitle;

  private CustomviewGenresBinding(@NonNull RelativeLayout rootView, @NonNull TextView id,
      @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
    this.id = id;
    this.tvAlbumTitle = tvAlbumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; attachment to the parent
    // happens only when attachToParent is true, and throws NullPointerException if that parent is
    // null.
    View root = inflater.inflate(R.layout.customview_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewGenresBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.id;
      // If this view is absent the loop stops here and the message ends in id/id, even if
      // tvAlbumTitle is absent too.
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new CustomviewGenresBinding((RelativeLayout) rootView, id_, tvAlbumTitle);
    }
    // getResourceName expands the int id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
