/*
 * Binds the queuetabs layout, a RelativeLayout root with five required views: an ImageView, a
 * TabLayout, a nested RelativeLayout, a TextView and a ViewPager. inflate builds the tree and
 * passes it to bind. bind resolves the children by id and throws a NullPointerException naming the
 * first one absent. The references are final and set only in the private constructor.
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

public final class QueuetabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private QueuetabsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menu,
      @NonNull TabLayout tabs, @NonNull RelativeLayout topbar, @NonNull TextView tvTopAlbumTitle,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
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
  public static QueuetabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueuetabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the returned view is the layout root. addView attaches it
    // afterwards only on request, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.queuetabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueuetabsBinding bind(@NonNull View rootView) {
    // Keeps the id being checked so the error message can name the missing view.
    int id;
    missingId: {
      // Checked in order; e.g. a layout without the TabLayout fails on the second lookup with id
      // equal to R.id.tabs.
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

      // All five lookups have passed by this point. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new QueuetabsBinding((RelativeLayout) rootView, menu, tabs, topbar, tvTopAlbumTitle,
          viewpager);
    }
    // The numeric id is turned into its resource name, so the message reads "Missing required view
    // with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
