/*
 * Binds the customview_recentalbums layout, rooted in a RelativeLayout, to four typed child-view
 * fields: description, id, image and tvAlbumTitle. Both inflate overloads create the view tree and
 * hand it to bind. bind looks up the children by resource ID and builds the object only when all
 * four exist; otherwise it throws.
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

public final class CustomviewRecentalbumsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvAlbumTitle;

  private CustomviewRecentalbumsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull TextView id, @NonNull ImageView image,
      @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
    this.description = description;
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
  public static CustomviewRecentalbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewRecentalbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent. The actual attach happens through addView below, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.customview_recentalbums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewRecentalbumsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The TextView local is named id_ because the int id holds the ID being looked up. id is
      // reassigned before each lookup, so if image is missing, the throw names R.id.image.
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

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new CustomviewRecentalbumsBinding((RelativeLayout) rootView, description, id_, image,
          tvAlbumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
