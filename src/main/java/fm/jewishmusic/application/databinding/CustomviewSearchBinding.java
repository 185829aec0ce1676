/*
 * Binds the customview_search layout, rooted in a RelativeLayout, to six typed child views: two
 * ImageViews and four TextViews. inflate creates the view tree from the layout and passes it to
 * bind. bind resolves every child by resource ID and returns the binding only if none is missing.
 * The fields are public and final, so a holder of the binding reaches the views directly without
 * further lookups.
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

public final class CustomviewSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAddToPlaylist;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvTrackTitle;

  private CustomviewSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAddToPlaylist, @NonNull TextView description, @NonNull TextView id,
      @NonNull ImageView image, @NonNull TextView tvAlbumTitle, @NonNull TextView tvTrackTitle) {
    this.rootView = rootView;
    this.btnAddToPlaylist = btnAddToPlaylist;
    this.description = description;
    this.id = id;
    this.image = image;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvTrackTitle = tvTrackTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater receives parent only to build layout params, and adding the root is left to the
    // attachToRoot branch. A true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.customview_search, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_add_to_playlist;
      ImageView btnAddToPlaylist = rootView.findViewById(id);
      if (btnAddToPlaylist == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.id;
      // Named id_ so it does not clash with the int id that tracks which lookup is running.
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvTrackTitle;
      TextView tvTrackTitle = rootView.findViewById(id);
      if (tvTrackTitle == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new CustomviewSearchBinding((RelativeLayout) rootView, btnAddToPlaylist, description,
          id_, image, tvAlbumTitle, tvTrackTitle);
    }
    // getResourceName formats the last assigned ID as package:type/entry. So when
    // btn_add_to_playlist is absent, the message ends in id/btn_add_to_playlist and no later
    // lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
