/*
 * Inflates activity_search and looks up five required children by id into final fields, failing at
 * once with the resource name of the first child not found. Both inflate overloads end in bind,
 * which does the lookups and the cast of the root; attaching to a parent is done by addView after
 * inflation, only when asked.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.miniplayer.ui.MiniPlayerView;

/**
 * Holds the views of activity_search: the query field, one tab per result type with its pager,
 * and the mini player.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final MiniPlayerView miniPlayerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ViewPager searchViewPager;

  @NonNull
  public final TabLayout tabs;

  /**
   * Only bind creates instances, after every lookup has succeeded.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView menu,
      @NonNull MiniPlayerView miniPlayerView, @NonNull SearchView searchView,
      @NonNull ViewPager searchViewPager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.menu = menu;
    this.miniPlayerView = miniPlayerView;
    this.searchView = searchView;
    this.searchViewPager = searchViewPager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout itself rather than the parent, while the parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; only the first missing view is reported.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this block to the error code below; only a full set of views
    // reaches the return.
    missingId: {
      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.miniPlayerView;
      MiniPlayerView miniPlayerView = rootView.findViewById(id);
      if (miniPlayerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewPager;
      ViewPager searchViewPager = rootView.findViewById(id);
      if (searchViewPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, menu, miniPlayerView, searchView,
          searchViewPager, tabs);
    }
    // The name has the "package:id/name" form, for example "fm.jewishmusic.application:id/tabs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
