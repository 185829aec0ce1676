/*
 * Binds the customview_radio layout: inflate builds it and passes the root to bind, which finds a
 * TextView with the id named id, an image and a title by id, and stores them with the
 * RelativeLayout root. Only bind constructs an instance, after all three lookups succeed; the
 * first missing view ends bind with a NullPointerException naming its id.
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

public final class CustomviewRadioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the layout id named id; bind keeps it in id_ because the int lookup variable is
   * named id.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvAlbumTitle;

  private CustomviewRadioBinding(@NonNull RelativeLayout rootView, @NonNull TextView id,
      @NonNull ImageView image, @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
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
  public static CustomviewRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root, not the parent; the root is
    // added to the parent only when attachToParent is true, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.customview_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewRadioBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.id;
      // Lookups run in field order and stop at the first miss, so if this view and image are both
      // absent the message names only id.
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

      // All three views exist here; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new CustomviewRadioBinding((RelativeLayout) rootView, id_, image, tvAlbumTitle);
    }
    // id holds the failed lookup, e.g. R.id.tvAlbumTitle gives a message ending in
    // id/tvAlbumTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
