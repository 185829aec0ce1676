/*
 * Gives typed access to the local playlist screen, whose root is a LinearLayout holding nine
 * required views. These include a ListView, an EditText, a FloatingActionButton and a
 * MiniPlayerView. inflate creates the localplaylist tree and hands it to bind. bind resolves each
 * child by id in a fixed order and throws at the first one missing. The resulting object holds
 * only final references, so the view set cannot change after construction.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.miniplayer.ui.MiniPlayerView;

public final class LocalplaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton addplaylist;

  @NonNull
  public final ImageView backimg1;

  @NonNull
  public final ListView lvTrackList;

  @NonNull
  public final ImageView menu;

  /**
   * Found by id exactly like the platform widgets. Because findViewById is generic, a view of
   * another type under this id throws ClassCastException on assignment rather than breaking out as
   * missing.
   */
  @NonNull
  public final MiniPlayerView miniPlayerView;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchimg;

  @NonNull
  public final RelativeLayout searchlayout;

  @NonNull
  public final RelativeLayout topbar;

  private LocalplaylistBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton addplaylist, @NonNull ImageView backimg1,
      @NonNull ListView lvTrackList, @NonNull ImageView menu,
      @NonNull MiniPlayerView miniPlayerView, @NonNull EditText search,
      @NonNull ImageView searchimg, @NonNull RelativeLayout searchlayout,
      @NonNull RelativeLayout topbar) {
    this.rootView = rootView;
    this.addplaylist = addplaylist;
    this.backimg1 = backimg1;
    this.lvTrackList = lvTrackList;
    this.menu = menu;
    this.miniPlayerView = miniPlayerView;
    this.search = search;
    this.searchimg = searchimg;
    this.searchlayout = searchlayout;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalplaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalplaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so the returned root is the layout
    // itself. addView then attaches it, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.localplaylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalplaylistBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that the failure path below can name whichever id came back
    // null.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants. If an id appears more than once,
      // only the first match reached is kept.
      id = R.id.addplaylist;
      FloatingActionButton addplaylist = rootView.findViewById(id);
      if (addplaylist == null) {
        break missingId;
      }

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

      id = R.id.miniPlayerView;
      MiniPlayerView miniPlayerView = rootView.findViewById(id);
      if (miniPlayerView == null) {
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

      // Reached only when all nine lookups succeeded. The LinearLayout cast is the one check left,
      // and it throws if the root has another type.
      return new LocalplaylistBinding((LinearLayout) rootView, addplaylist, backimg1, lvTrackList,
          menu, miniPlayerView, search, searchimg, searchlayout, topbar);
    }
    // Turns the numeric id into its resource name, giving a message such as "Missing required view
    // with ID: …:id/search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
