/*
 * Wraps the album_details_fragment layout: inflate builds the view tree and passes its root to
 * bind, which finds fifteen child views by id and hands them, with the root, to the private
 * constructor. bind is the only caller of that constructor and throws before reaching it if any
 * lookup fails, so a caller gets either every view or an exception. The root must be a
 * RelativeLayout because bind casts it, and getRoot returns that same object under the narrower
 * RelativeLayout type.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import at.blogc.android.views.ExpandableTextView;

import com.google.android.gms.ads.AdView;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.miniplayer.ui.MiniPlayerView;

/**
 * Holds the views of album_details_fragment, each looked up once in bind(), so the fields are
 * never null once an instance exists.
 */
public final class AlbumDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView addToQueue;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCart;

  /**
   * Bound from the layout id btn_options, so the id name and the field name differ; a failed
   * lookup is reported under btn_options.
   */
  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final Button btnPlayAll;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView imgArtwork;

  @NonNull
  public final RecyclerView lvTrackList;

  @NonNull
  public final MiniPlayerView miniPlayerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final ExpandableTextView tvArtists;

  @NonNull
  public final TextView tvTopAlbumTitle;

  /**
   * Only bind calls this, after every argument has passed its null check, so the constructor only
   * stores references.
   */
  private AlbumDetailsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView addToQueue, @NonNull ImageView btnBack, @NonNull ImageView btnCart,
      @NonNull ImageView btnOptions, @NonNull Button btnPlayAll, @NonNull ImageView btnSearch,
      @NonNull ImageView imgArtwork, @NonNull RecyclerView lvTrackList,
      @NonNull MiniPlayerView miniPlayerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RelativeLayout topbar, @NonNull TextView tvAlbumTitle,
      @NonNull ExpandableTextView tvArtists, @NonNull TextView tvTopAlbumTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.addToQueue = addToQueue;
    this.btnBack = btnBack;
    this.btnCart = btnCart;
    this.btnOptions = btnOptions;
    this.btnPlayAll = btnPlayAll;
    this.btnSearch = btnSearch;
    this.imgArtwork = imgArtwork;
    this.lvTrackList = lvTrackList;
    this.miniPlayerView = miniPlayerView;
    this.swipeRefresh = swipeRefresh;
    this.topbar = topbar;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvArtists = tvArtists;
    this.tvTopAlbumTitle = tvTopAlbumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards; the parent, when
    // given, still supplies layout params, and the call returns the layout's own root rather than
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.album_details_fragment, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumDetailsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants; lookups run in field order, so if both
      // adView and btnBack are absent only adView is reported, and btnBack surfaces on the next
      // run once adView exists.
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.addToQueue;
      ImageView addToQueue = rootView.findViewById(id);
      if (addToQueue == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCart;
      ImageView btnCart = rootView.findViewById(id);
      if (btnCart == null) {
        break missingId;
      }

      // Looks up btn_options, so if the view is absent the message ends in id/btn_options, not
      // btnOptions.
      id = R.id.btn_options;
      ImageView btnOptions = rootView.findViewById(id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btnPlayAll;
      Button btnPlayAll = rootView.findViewById(id);
      if (btnPlayAll == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.imgArtwork;
      ImageView imgArtwork = rootView.findViewById(id);
      if (imgArtwork == null) {
        break missingId;
      }

      id = R.id.lvTrackList;
      RecyclerView lvTrackList = rootView.findViewById(id);
      if (lvTrackList == null) {
        break missingId;
      }

      id = R.id.miniPlayerView;
      MiniPlayerView miniPlayerView = rootView.findViewById(id);
      if (miniPlayerView == null) {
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

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvArtists;
      ExpandableTextView tvArtists = rootView.findViewById(id);
      if (tvArtists == null) {
        break missingId;
      }

      id = R.id.tvTopAlbumTitle;
      TextView tvTopAlbumTitle = rootView.findViewById(id);
      if (tvTopAlbumTitle == null) {
        break missingId;
      }

      // Every view is non-null here; the cast throws ClassCastException if the layout's root is
      // not a RelativeLayout, before any instance exists.
      return new AlbumDetailsFragmentBinding((RelativeLayout) rootView, adView, addToQueue,
          btnBack, btnCart, btnOptions, btnPlayAll, btnSearch, imgArtwork, lvTrackList,
          miniPlayerView, swipeRefresh, topbar, tvAlbumTitle, tvArtists, tvTopAlbumTitle);
    }
    // Reached only through a break; getResourceName turns the int id into a full name of the form
    // package:id/entry, so a missing tvArtists gives a message ending in id/tvArtists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
