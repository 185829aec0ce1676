/*
 * Binds the genresfragment layout, a LinearLayout root, to eight child views: three ImageViews, a
 * ListView, an EditText, two RelativeLayouts and a SwipeRefreshLayout. inflate turns the layout
 * into a view tree. bind looks up the eight children by resource ID in field order and constructs
 * the binding only when every one is found. Callers then use the public final fields directly and
 * add getRoot() to the screen.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class GenresfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backimg1;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchimg;

  @NonNull
  public final RelativeLayout searchlayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout topbar;

  private GenresfragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backimg1,
      @NonNull ListView listView, @NonNull ImageView menu, @NonNull EditText search,
      @NonNull ImageView searchimg, @NonNull RelativeLayout searchlayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RelativeLayout topbar) {
    this.rootView = rootView;
    this.backimg1 = backimg1;
    this.listView = listView;
    this.menu = menu;
    this.search = search;
    this.searchimg = searchimg;
    this.searchlayout = searchlayout;
    this.swipeRefresh = swipeRefresh;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenresfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's own layout_ attributes produce no params
    // object, so a container that receives getRoot() later supplies its defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenresfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attach false, and the root is added to parent only in the
    // branch below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.genresfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenresfragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is overwritten before each lookup, so at the break it holds the ID that failed. For
    // example, with menu absent, the block exits after backimg1 and listView with id equal to
    // R.id.menu.
    missingId: {
      id = R.id.backimg1;
      ImageView backimg1 = rootView.findViewById(id);
      if (backimg1 == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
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

      id = R.id.swipeRefresh;
      // As elsewhere, the assignment casts the lookup result, so a view with this ID of a
      // different class raises ClassCastException, not the missing-view message.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      return new GenresfragmentBinding((LinearLayout) rootView, backimg1, listView, menu, search,
          searchimg, searchlayout, swipeRefresh, topbar);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
