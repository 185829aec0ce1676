/*
 * Binds the activity_playlist layout: a RelativeLayout root and eleven required views, including a
 * Button, a ListView and a MiniPlayerView found by id like any platform widget. Both inflate
 * overloads lead to bind. bind checks the ids in field order and throws, naming the first absent
 * one; otherwise the private constructor stores all eleven as final fields. Some layout ids are
 * snake_case while the fields are camelCase, such as btn_options for btnOptions, but btnBack,
 * lvTrackList, miniPlayerView and topbar use one spelling in both.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.miniplayer.ui.MiniPlayerView;

public final class ActivityPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final Button btnPlayAll;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ListView lvTrackList;

  /**
   * bind casts the view with this id to MiniPlayerView implicitly, so a view of another type fails
   * there.
   */
  @NonNull
  public final MiniPlayerView miniPlayerView;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvTracksCount;

  @NonNull
  public final TextView tvTracksText;

  /**
   * Takes the eleven views after the root, in lookup order. Callers reach it only through bind.
   */
  private ActivityPlaylistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnOptions, @NonNull Button btnPlayAll, @NonNull ImageView btnSearch,
      @NonNull ListView lvTrackList, @NonNull MiniPlayerView miniPlayerView,
      @NonNull RelativeLayout topbar, @NonNull TextView tvTitle, @NonNull TextView tvTopTitle,
      @NonNull TextView tvTracksCount, @NonNull TextView tvTracksText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOptions = btnOptions;
    this.btnPlayAll = btnPlayAll;
    this.btnSearch = btnSearch;
    this.lvTrackList = lvTrackList;
    this.miniPlayerView = miniPlayerView;
    this.topbar = topbar;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
    this.tvTracksCount = tvTracksCount;
    this.tvTracksText = tvTracksText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but not attached, then added by hand when attachToParent
   * is true, which requires a non-null parent. bind thus always gets the inflated root.
   */
  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is then reported.
    int id;
    // Lookup order is btnBack, btn_options, btn_play_all, btn_search, lvTrackList, miniPlayerView,
    // topbar, tv_title, tv_top_title, tv_tracks_count, tv_tracks_text. For example, with tv_title
    // missing, seven lookups succeed and the error names tv_title.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_options;
      ImageView btnOptions = rootView.findViewById(id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btn_play_all;
      Button btnPlayAll = rootView.findViewById(id);
      if (btnPlayAll == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.lvTrackList;
      ListView lvTrackList = rootView.findViewById(id);
      if (lvTrackList == null) {
        break missingId;
      }

      id = R.id.miniPlayerView;
      MiniPlayerView miniPlayerView = rootView.findViewById(id);
      if (miniPlayerView == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_tracks_count;
      TextView tvTracksCount = rootView.findViewById(id);
      if (tvTracksCount == null) {
        break missingId;
      }

      id = R.id.tv_tracks_text;
      TextView tvTracksText = rootView.findViewById(id);
      if (tvTracksText == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. A tree with every id present under a different
      // root type throws ClassCastException here.
      return new ActivityPlaylistBinding((RelativeLayout) rootView, btnBack, btnOptions, btnPlayAll,
          btnSearch, lvTrackList, miniPlayerView, topbar, tvTitle, tvTopTitle, tvTracksCount,
          tvTracksText);
    }
    // The message uses getResourceName, so it shows the id's name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
