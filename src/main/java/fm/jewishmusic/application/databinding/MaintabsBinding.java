/*
 * Binds the maintabs layout, a RelativeLayout root holding a TabLayout, a ViewPager, a title
 * TextView, two ImageViews and a nested RelativeLayout. inflate builds the tree and bind resolves
 * the six required children by id. bind throws a NullPointerException naming the first child it
 * cannot find. All references are final and set once.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fm.jewishmusic.application.R;

public final class MaintabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final TextView tvTopAlbumTitle;

  @NonNull
  public final ViewPager viewpager;

  private MaintabsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSearch,
      @NonNull ImageView menu, @NonNull TabLayout tabs, @NonNull RelativeLayout topbar,
      @NonNull TextView tvTopAlbumTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.menu = menu;
    this.tabs = tabs;
    this.topbar = topbar;
    this.tvTopAlbumTitle = tvTopAlbumTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. The attaching, when
    // requested, happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.maintabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintabsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error message can name the first absent view.
    int id;
    missingId: {
      // The resource id is btn_search while the field is btnSearch. The error message uses the
      // resource form.
      id = R.id.btn_search;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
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

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Runs only once all six lookups are non-null. The RelativeLayout cast throws
      // ClassCastException if the root is of another type.
      return new MaintabsBinding((RelativeLayout) rootView, btnSearch, menu, tabs, topbar,
          tvTopAlbumTitle, viewpager);
    }
    // For example, a layout lacking the ViewPager gets past the first five lookups and fails here
    // naming id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
