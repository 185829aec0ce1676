/*
 * Binds the artistfragment layout, whose root is a LinearLayout: inflate builds it and passes the
 * root to bind, which finds nine child views by id, among them the list, the search field and bar,
 * the pull-to-refresh container and the top bar. Only bind creates an instance, and only when
 * every lookup has succeeded, so each public field refers to a view found in that tree. On the
 * first absent view bind throws NullPointerException with that view's resource name; a root of
 * another type fails the cast.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class ArtistfragmentBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvTopAlbumTitle;

  /**
   * Called only from bind once all nine views are known to be non-null.
   */
  private ArtistfragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backimg1,
      @NonNull ListView listView, @NonNull ImageView menu, @NonNull EditText search,
      @NonNull ImageView searchimg, @NonNull RelativeLayout searchlayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RelativeLayout topbar,
      @NonNull TextView tvTopAlbumTitle) {
    this.rootView = rootView;
    this.backimg1 = backimg1;
    this.listView = listView;
    this.menu = menu;
    this.search = search;
    this.searchimg = searchimg;
    this.searchlayout = searchlayout;
    this.swipeRefresh = swipeRefresh;
    this.topbar = topbar;
    this.tvTopAlbumTitle = tvTopAlbumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root; the parent, if any, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.artistfragment, parent, false);
    // Adds the root only on request; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistfragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the view that was not found; later
      // lookups are skipped, so one missing id is reported per call.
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

      // The search EditText is looked up after menu, so if both are absent only menu appears in
      // the message.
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
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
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

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new ArtistfragmentBinding((LinearLayout) rootView, backimg1, listView, menu, search,
          searchimg, searchlayout, swipeRefresh, topbar, tvTopAlbumTitle);
    }
    // getResourceName expands the int id into package:id/entry, e.g. a message ending in
    // id/swipeRefresh when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
