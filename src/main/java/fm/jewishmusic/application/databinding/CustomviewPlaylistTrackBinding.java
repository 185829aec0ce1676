/*
 * Binds the customview_playlist_track layout: inflate builds it and passes the root to bind, which
 * finds an options image, a TextView with the id named id, an image and a title by id, and stores
 * them with the RelativeLayout root. bind is the only caller of the private constructor and
 * reaches it only after all four lookups succeed; the first missing view ends bind with a
 * NullPointerException naming its id, and a root of another type fails the cast.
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

public final class CustomviewPlaylistTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the layout id btn_options, so a failed lookup is reported under btn_options.
   */
  @NonNull
  public final ImageView btnOptions;

  /**
   * Bound from the layout id named id; bind keeps it in id_ since its int variable already uses
   * the name id.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvAlbumTitle;

  private CustomviewPlaylistTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnOptions, @NonNull TextView id, @NonNull ImageView image,
      @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.id = id;
    this.image = image;
    this.tvAlbumTitle = tvAlbumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewPlaylistTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewPlaylistTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets this layout's root; the parent, if given, only shapes
    // layout params until addView below.
    View root = inflater.inflate(R.layout.customview_playlist_track, parent, false);
    // Attaches only on request; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewPlaylistTrackBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves id naming the first view not
      // found; only that one is reported per call.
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

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new CustomviewPlaylistTrackBinding((RelativeLayout) rootView, btnOptions, id_, image,
          tvAlbumTitle);
    }
    // getResourceName expands the int id, e.g. a missing image gives a message ending in id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
