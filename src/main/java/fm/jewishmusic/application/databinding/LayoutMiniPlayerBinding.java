/*
 * Wraps the mini player layout so callers get typed references to its views instead of looking
 * each one up. Either inflate overload builds the layout_mini_player tree and passes it to bind.
 * bind can also take a tree inflated elsewhere. It finds all twelve required children by id and
 * stops with an exception at the first one that is absent. Once built, every field keeps pointing
 * at the same view, so callers read the public fields directly.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class LayoutMiniPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final RelativeLayout containerControls;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTrackName;

  /**
   * Private, so an instance can only come from bind after every lookup has returned a non-null
   * view.
   */
  private LayoutMiniPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnPlayPause, @NonNull ImageView btnPrevious, @NonNull ImageView btnRepeat,
      @NonNull ImageView btnShuffle, @NonNull RelativeLayout containerControls,
      @NonNull ProgressBar progressBar, @NonNull SeekBar seekbar, @NonNull TextView tvAlbumTitle,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime,
      @NonNull TextView tvTrackName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrevious = btnPrevious;
    this.btnRepeat = btnRepeat;
    this.btnShuffle = btnShuffle;
    this.containerControls = containerControls;
    this.progressBar = progressBar;
    this.seekbar = seekbar;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
    this.tvTrackName = tvTrackName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the return
    // value is the layout's own root rather than parent. The addView below does the attaching when
    // asked. Passing attachToParent true with a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.layout_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniPlayerBinding bind(@NonNull View rootView) {
    // id always holds the most recently looked-up id, so after a break it names the view that was
    // not found.
    int id;
    // The lookups run in order and stop at the first null. If btnNext and btnPlayPause are found
    // but btnPrevious is not, the block exits with id equal to R.id.btnPrevious, and the later
    // nine are never checked.
    missingId: {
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

      id = R.id.container_controls;
      RelativeLayout containerControls = rootView.findViewById(id);
      if (containerControls == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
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

      // The root is cast only after all twelve lookups succeed. A missing child is therefore
      // reported before a root of the wrong type, which throws ClassCastException here.
      return new LayoutMiniPlayerBinding((RelativeLayout) rootView, btnNext, btnPlayPause,
          btnPrevious, btnRepeat, btnShuffle, containerControls, progressBar, seekbar, tvAlbumTitle,
          tvCurrentTime, tvTotalTime, tvTrackName);
    }
    // getResourceName returns the qualified package:id/entry form, so the message ends in
    // something like id/btnPrevious. An id unknown to these resources would make this call throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
