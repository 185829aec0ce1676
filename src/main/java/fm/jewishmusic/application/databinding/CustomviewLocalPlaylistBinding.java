/*
 * Binds the customview_local_playlist layout: inflate builds it and passes the root to bind, which
 * finds an options image and two TextViews by id and stores them with the RelativeLayout root.
 * Only bind constructs an instance, after all three lookups succeed; the first missing view ends
 * bind with a NullPointerException naming its id.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class CustomviewLocalPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the layout id btn_options, so a failed lookup is reported under that name, not
   * btnOptions.
   */
  @NonNull
  public final ImageView btnOptions;

  /**
   * Bound from the layout id named id; in bind it is held in id_ because the int lookup variable
   * takes the name id.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView tvAlbumTitle;

  private CustomviewLocalPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnOptions, @NonNull TextView id, @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.id = id;
    this.tvAlbumTitle = tvAlbumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewLocalPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewLocalPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives this layout's root; the parent, when given,
    // supplies layout params and is added to only on request.
    View root = inflater.inflate(R.layout.customview_local_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewLocalPlaylistBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so with btn_options absent the
      // message ends in id/btn_options whatever else is absent.
      id = R.id.btn_options;
      ImageView btnOptions = rootView.findViewById(id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.id;
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      // All views are non-null here; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new CustomviewLocalPlaylistBinding((RelativeLayout) rootView, btnOptions, id_,
          tvAlbumTitle);
    }
    // id still holds the lookup that failed, expanded by getResourceName to package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
