/*
 * Exposes the playlistfragment layout's seven required views under a RelativeLayout root. These
 * are two ImageViews, an EditText, a ListView, two LinearLayouts and a TextView. inflate produces
 * the view tree and passes it to bind. bind checks each id in turn, stopping at the first absent
 * view with a NullPointerException that names it. References are fixed at construction, so the
 * binding stays tied to the one tree it was built from.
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

public final class PlaylistfragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnImgSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ListView lvTrackList;

  @NonNull
  public final LinearLayout searchlayout;

  @NonNull
  public final LinearLayout topbar;

  @NonNull
  public final TextView tvPlaylistTitle;

  /**
   * Private, so only bind creates instances, and it does so only after each reference has been
   * checked non-null.
   */
  private PlaylistfragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnImgSearch, @NonNull EditText etSearch, @NonNull ListView lvTrackList,
      @NonNull LinearLayout searchlayout, @NonNull LinearLayout topbar,
      @NonNull TextView tvPlaylistTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnImgSearch = btnImgSearch;
    this.etSearch = etSearch;
    this.lvTrackList = lvTrackList;
    this.searchlayout = searchlayout;
    this.topbar = topbar;
    this.tvPlaylistTitle = tvPlaylistTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root. When attachToParent is
    // true, addView attaches it afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.playlistfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistfragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the failure path below reads it to report which view
    // was absent.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnImgSearch;
      ImageView btnImgSearch = rootView.findViewById(id);
      if (btnImgSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lvTrackList;
      ListView lvTrackList = rootView.findViewById(id);
      if (lvTrackList == null) {
        break missingId;
      }

      // Here searchlayout and topbar are LinearLayouts. If the layout has views of another type
      // under these ids, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      id = R.id.searchlayout;
      LinearLayout searchlayout = rootView.findViewById(id);
      if (searchlayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      LinearLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvPlaylistTitle;
      TextView tvPlaylistTitle = rootView.findViewById(id);
      if (tvPlaylistTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all seven lookups pass.
      return new PlaylistfragmentBinding((RelativeLayout) rootView, btnBack, btnImgSearch, etSearch,
          lvTrackList, searchlayout, topbar, tvPlaylistTitle);
    }
    // If, for example, etSearch is absent, the first two lookups pass and the message names
    // id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
