/*
 * Binds the customview_torah layout, a RelativeLayout root, to four typed child views, so callers
 * reach description, id, image and tvAlbumTitle without their own lookups. inflate builds the view
 * tree, and bind checks each child in turn. It throws on the first absent one instead of returning
 * a partial binding.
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

public final class CustomviewTorahBinding implements ViewBinding {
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

  private CustomviewTorahBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
      @NonNull TextView id, @NonNull ImageView image, @NonNull TextView tvAlbumTitle) {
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
  public static CustomviewTorahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewTorahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView takes layout params from parent while
    // letting the caller choose whether to attach. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.customview_torah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewTorahBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id at the value of the failed lookup. For example, a missing tvAlbumTitle
    // leaves id equal to R.id.tvAlbumTitle after three successful lookups, and the lines after
    // this block turn it into the error message.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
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

      return new CustomviewTorahBinding((RelativeLayout) rootView, description, id_, image,
          tvAlbumTitle);
    }
    // getResourceName gives the full package:type/entry name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
