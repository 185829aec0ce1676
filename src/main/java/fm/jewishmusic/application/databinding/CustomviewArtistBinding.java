/*
 * Binds the customview_artist layout: inflate builds it and passes the root to bind, which finds a
 * TextView with the id named id, an ImageView and a title TextView, and stores them with the
 * RelativeLayout root. Only bind constructs an instance, after all three lookups succeed; a
 * missing view ends bind with a NullPointerException naming its id.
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

public final class CustomviewArtistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the layout id named id; inside bind the name id belongs to the int tracking the
   * current lookup, so this view is held in id_ there.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvAlbumTitle;

  private CustomviewArtistBinding(@NonNull RelativeLayout rootView, @NonNull TextView id,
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
  public static CustomviewArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets this layout's root, then attaches by hand only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.customview_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewArtistBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.id;
      // Held in id_ because id is already the int lookup variable; if this view is absent the
      // message ends in id/id.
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
      return new CustomviewArtistBinding((RelativeLayout) rootView, id_, image, tvAlbumTitle);
    }
    // id holds the failed lookup, e.g. R.id.image gives a message ending in id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
