/*
 * Exposes the views of the activity_artist_albums layout as typed final fields, so callers need no
 * id lookups of their own. Both inflate overloads end in bind. bind looks up nine views under the
 * root in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. Once bind returns, no field is null, and getRoot hands back the same LinearLayout that was
 * searched.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class ActivityArtistAlbumsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout, so a layout whose root is another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backimg1;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final ListView listView;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchimg;

  @NonNull
  public final RelativeLayout searchlayout;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final TextView tvTopAlbumTitle;

  /**
   * Only stores references. bind is the only caller and has already checked each one for null.
   */
  private ActivityArtistAlbumsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backimg1,
      @NonNull ImageView btnBack, @NonNull ImageView btnOptions, @NonNull ListView listView,
      @NonNull EditText search, @NonNull ImageView searchimg, @NonNull RelativeLayout searchlayout,
      @NonNull RelativeLayout topbar, @NonNull TextView tvTopAlbumTitle) {
    this.rootView = rootView;
    this.backimg1 = backimg1;
    this.btnBack = btnBack;
    this.btnOptions = btnOptions;
    this.listView = listView;
    this.search = search;
    this.searchimg = searchimg;
    this.searchlayout = searchlayout;
    this.topbar = topbar;
    this.tvTopAlbumTitle = tvTopAlbumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtistAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null, since it is used directly in addView.
   */
  @NonNull
  public static ActivityArtistAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without attaching. The add below
    // then runs only when asked, never twice.
    View root = inflater.inflate(R.layout.activity_artist_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayout holding all nine ids; findViewById
   * searches the root and its descendants.
   */
  @NonNull
  public static ActivityArtistAlbumsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.backimg1;
      ImageView backimg1 = rootView.findViewById(id);
      if (backimg1 == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_options;
      ImageView btnOptions = rootView.findViewById(id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchimg;
      ImageView searchimg = rootView.findViewById(id);
      if (searchimg == null) {
        break missingId;
      }

      id = R.id.searchlayout;
      RelativeLayout searchlayout = rootView.findViewById(id);
      if (searchlayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvTopAlbumTitle;
      TextView tvTopAlbumTitle = rootView.findViewById(id);
      if (tvTopAlbumTitle == null) {
        break missingId;
      }

      return new ActivityArtistAlbumsBinding((LinearLayout) rootView, backimg1, btnBack,
          btnOptions, listView, search, searchimg, searchlayout, topbar, tvTopAlbumTitle);
    }
    // For example, if backimg1 is found but btn_back is not, id still holds R.id.btn_back here and
    // its name goes into the message. Later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
