/*
 * Binds the fragment_artist_genres_albums layout, whose root is a LinearLayout, to eight child
 * views: three ImageViews, a ListView, an EditText, two RelativeLayouts and a TextView. inflate
 * creates the tree from the layout, and bind resolves each child by ID. bind throws for the first
 * absent child rather than returning a partial binding.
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

public final class FragmentArtistGenresAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backimg1;

  @NonNull
  public final ImageView btnBack;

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
  public final TextView tvTopTitle;

  private FragmentArtistGenresAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backimg1, @NonNull ImageView btnBack, @NonNull ListView listView,
      @NonNull EditText search, @NonNull ImageView searchimg, @NonNull RelativeLayout searchlayout,
      @NonNull RelativeLayout topbar, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.backimg1 = backimg1;
    this.btnBack = btnBack;
    this.listView = listView;
    this.search = search;
    this.searchimg = searchimg;
    this.searchlayout = searchlayout;
    this.topbar = topbar;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistGenresAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attach, so the root's layout params are
    // not built for any container. A caller that later adds getRoot() to a parent gets that
    // parent's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistGenresAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false and attaching happens through addView, so the binding is built the
    // same way whether or not the root is attached.
    View root = inflater.inflate(R.layout.fragment_artist_genres_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistGenresAlbumsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.backimg1;
      ImageView backimg1 = rootView.findViewById(id);
      if (backimg1 == null) {
        break missingId;
      }

      // The layout ID btn_back maps to the field btnBack, but the error message uses the ID's own
      // name, so a missing button reports id/btn_back.
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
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

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Casting requires the bound root to be a LinearLayout.
      return new FragmentArtistGenresAlbumsBinding((LinearLayout) rootView, backimg1, btnBack,
          listView, search, searchimg, searchlayout, topbar, tvTopTitle);
    }
    // With all eight views present, no exception is thrown; any single absence ends the lookups at
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
