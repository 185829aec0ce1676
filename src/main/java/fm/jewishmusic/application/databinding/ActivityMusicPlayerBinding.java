/*
 * Binds the activity_music_player layout: a RelativeLayout root and sixteen required views, namely
 * five TextViews, six ImageViews, three RelativeLayouts, a ListView and a SeekBar. Both inflate
 * overloads produce a tree and pass it to bind. bind checks every id in the order the fields are
 * declared and stops at the first one absent. Only when all sixteen are found does the private
 * constructor store them, so any field of a returned binding can be used without a null check.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class ActivityMusicPlayerBinding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout. getRoot returns this reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumname;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnRepeat;

  @NonNull
  public final ImageView btnShuffle;

  @NonNull
  public final RelativeLayout controls;

  @NonNull
  public final ListView lvTrackList;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RelativeLayout playerview;

  /**
   * The binding only holds the SeekBar; nothing here sets its range or progress.
   */
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTopAlbumTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTrackName;

  /**
   * Takes the sixteen views after the root, in the same order bind finds them. It only assigns and
   * does no checks of its own.
   */
  private ActivityMusicPlayerBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumname,
      @NonNull ImageView btnNext, @NonNull ImageView btnPlayPause, @NonNull ImageView btnPrevious,
      @NonNull ImageView btnRepeat, @NonNull ImageView btnShuffle,
      @NonNull RelativeLayout controls, @NonNull ListView lvTrackList, @NonNull ImageView menu,
      @NonNull RelativeLayout playerview, @NonNull SeekBar seekbar, @NonNull RelativeLayout topbar,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTopAlbumTitle,
      @NonNull TextView tvTotalTime, @NonNull TextView tvTrackName) {
    this.rootView = rootView;
    this.albumname = albumname;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrevious = btnPrevious;
    this.btnRepeat = btnRepeat;
    this.btnShuffle = btnShuffle;
    this.controls = controls;
    this.lvTrackList = lvTrackList;
    this.menu = menu;
    this.playerview = playerview;
    this.seekbar = seekbar;
    this.topbar = topbar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTopAlbumTitle = tvTopAlbumTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvTrackName = tvTrackName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the root is inflated standalone and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, this fails at addView with NullPointerException
   * before bind runs.
   */
  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps attachment in this method. The root is then added
    // exactly once, and bind always receives the root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_music_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if the layout lacks seekbar, the first ten lookups succeed. id is R.id.seekbar
   * when findViewById returns null, and the message names it. topbar and later ids are never
   * looked up.
   */
  @NonNull
  public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.albumname;
      TextView albumname = rootView.findViewById(id);
      if (albumname == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      ImageView btnRepeat = rootView.findViewById(id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btnShuffle;
      ImageView btnShuffle = rootView.findViewById(id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.controls;
      RelativeLayout controls = rootView.findViewById(id);
      if (controls == null) {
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

      id = R.id.playerview;
      RelativeLayout playerview = rootView.findViewById(id);
      if (playerview == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // findViewById is generic, so a view with this id that is not a SeekBar throws
      // ClassCastException here, not the missing-view error.
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvTopAlbumTitle;
      TextView tvTopAlbumTitle = rootView.findViewById(id);
      if (tvTopAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tvTrackName;
      TextView tvTrackName = rootView.findViewById(id);
      if (tvTrackName == null) {
        break missingId;
      }

      return new ActivityMusicPlayerBinding((RelativeLayout) rootView, albumname, btnNext,
          btnPlayPause, btnPrevious, btnRepeat, btnShuffle, controls, lvTrackList, menu, playerview,
          seekbar, topbar, tvCurrentTime, tvTopAlbumTitle, tvTotalTime, tvTrackName);
    }
    // Only the first missing id is named, even if several later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
