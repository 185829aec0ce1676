/*
 * Binds the albumqueue layout: inflate builds it and passes the root to bind, which looks up the
 * back image, the track ListView, the search EditText, the search icon and the search bar by id.
 * Only bind constructs an instance, and only after all five lookups succeed; a missing view ends
 * bind with a NullPointerException naming that view's id. A root that is not a RelativeLayout
 * fails bind's cast.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class AlbumqueueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backimg1;

  @NonNull
  public final ListView lvTrackList;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchimg;

  @NonNull
  public final RelativeLayout searchlayout;

  private AlbumqueueBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backimg1,
      @NonNull ListView lvTrackList, @NonNull EditText search, @NonNull ImageView searchimg,
      @NonNull RelativeLayout searchlayout) {
    this.rootView = rootView;
    this.backimg1 = backimg1;
    this.lvTrackList = lvTrackList;
    this.search = search;
    this.searchimg = searchimg;
    this.searchlayout = searchlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumqueueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumqueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root, then adds it to the parent
    // only when asked; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.albumqueue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumqueueBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one missing id is reported
      // per call.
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

      // All five views were found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new AlbumqueueBinding((RelativeLayout) rootView, backimg1, lvTrackList, search,
          searchimg, searchlayout);
    }
    // id still holds the lookup that failed, e.g. R.id.search gives a message ending in id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
