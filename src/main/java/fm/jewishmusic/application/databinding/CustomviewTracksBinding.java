/*
 * Binds the customview_tracks layout, rooted in a RelativeLayout, to eight typed child views: a
 * LinearLayout ll, three ImageViews and four TextViews. inflate builds the view tree, and bind
 * resolves the eight children by resource ID in a fixed order. It returns the binding only when
 * every lookup succeeds. Callers then read or set the views through the public final fields and
 * place getRoot() wherever it is needed.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class CustomviewTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addplaylist;

  @NonNull
  public final ImageView heart;

  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView thumburl;

  @NonNull
  public final TextView trackurl;

  @NonNull
  public final TextView tvAlbumTitle;

  private CustomviewTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addplaylist, @NonNull ImageView heart, @NonNull TextView id,
      @NonNull ImageView image, @NonNull LinearLayout ll, @NonNull TextView thumburl,
      @NonNull TextView trackurl, @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
    this.addplaylist = addplaylist;
    this.heart = heart;
    this.id = id;
    this.image = image;
    this.ll = ll;
    this.thumburl = thumburl;
    this.trackurl = trackurl;
    this.tvAlbumTitle = tvAlbumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root joins parent solely through the addView
    // branch, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.customview_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewTracksBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order. If heart is absent, the block exits after two lookups with id
    // still equal to R.id.heart.
    missingId: {
      id = R.id.addplaylist;
      ImageView addplaylist = rootView.findViewById(id);
      if (addplaylist == null) {
        break missingId;
      }

      id = R.id.heart;
      ImageView heart = rootView.findViewById(id);
      if (heart == null) {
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

      id = R.id.ll;
      // Like every lookup here, the generic findViewById result is cast to the declared type on
      // assignment. So a view with this ID that is not a LinearLayout throws ClassCastException
      // rather than being reported as missing.
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.thumburl;
      TextView thumburl = rootView.findViewById(id);
      if (thumburl == null) {
        break missingId;
      }

      id = R.id.trackurl;
      TextView trackurl = rootView.findViewById(id);
      if (trackurl == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      // The cast needs the bound root to be a RelativeLayout.
      return new CustomviewTracksBinding((RelativeLayout) rootView, addplaylist, heart, id_, image,
          ll, thumburl, trackurl, tvAlbumTitle);
    }
    // getResourceName gives the ID's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
