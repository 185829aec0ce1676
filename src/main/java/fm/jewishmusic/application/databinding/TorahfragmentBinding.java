/*
 * Binds the torahfragment layout to typed view fields so callers skip repeated lookups. Instances
 * come only from the two inflate methods or from bind, because the constructor is private. Both
 * inflate paths end in bind, which resolves every child view by ID and throws if any is absent.
 * The root must be a LinearLayout, and the eight child fields are set once and are non-null
 * afterwards.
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

public final class TorahfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backimg1;

  @NonNull
  public final ListView lvTrackList;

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

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is non-null.
   */
  private TorahfragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backimg1,
      @NonNull ListView lvTrackList, @NonNull ImageView menu, @NonNull EditText search,
      @NonNull ImageView searchimg, @NonNull RelativeLayout searchlayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RelativeLayout topbar) {
    this.rootView = rootView;
    this.backimg1 = backimg1;
    this.lvTrackList = lvTrackList;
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
  public static TorahfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorahfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here
    // and addView below does the attaching; attachToParent true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.torahfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorahfragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.backimg1;
      ImageView backimg1 = rootView.findViewById(id);
      if (backimg1 == null) {
        break missingId;
      }

      id = R.id.lvTrackList;
      ListView lvTrackList = rootView.findViewById(id);
      if (lvTrackList == null) {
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
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new TorahfragmentBinding((LinearLayout) rootView, backimg1, lvTrackList, menu, search,
          searchimg, searchlayout, swipeRefresh, topbar);
    }
    // id still holds the ID of the failed lookup, because each step assigns it just before
    // searching; for example, a missing search box reports the resource name of R.id.search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
