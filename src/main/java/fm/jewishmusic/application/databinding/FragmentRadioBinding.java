/*
 * Binds the fragment_radio layout, a LinearLayout root, to a ListView, a MiniPlayerView from this
 * app's miniplayer package and a SwipeRefreshLayout. inflate builds the tree, and bind fetches the
 * three children by ID in that order. It returns the binding only when all three are present.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.miniplayer.ui.MiniPlayerView;

public final class FragmentRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final MiniPlayerView miniPlayerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentRadioBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull MiniPlayerView miniPlayerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.listView = listView;
    this.miniPlayerView = miniPlayerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is deferred to addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.miniPlayerView;
      // The generic findViewById result is cast on assignment. So a view with this ID of another
      // class fails with ClassCastException instead of the missing-view message.
      MiniPlayerView miniPlayerView = rootView.findViewById(id);
      if (miniPlayerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentRadioBinding((LinearLayout) rootView, listView, miniPlayerView,
          swipeRefresh);
    }
    // If swipeRefresh alone is absent, id is still R.id.swipeRefresh here, and the message names
    // it after two successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
