/*
 * Binds the artist_genres_albums layout, which exposes no child views, only its root: inflate
 * builds the layout and bind checks the root for null and casts it to the LinearLayout type that
 * getRoot returns.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class ArtistGenresAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ArtistGenresAlbumsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistGenresAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistGenresAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind; the parent is
    // added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.artist_genres_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistGenresAlbumsBinding bind(@NonNull View rootView) {
    // With no child lookups there is no findViewById call to fail on a null root, so the null
    // check is explicit here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ArtistGenresAlbumsBinding((LinearLayout) rootView);
  }
}
