/*
 * Binds the activity_login_options layout: a RelativeLayout root plus ten required views, namely
 * two RelativeLayouts, seven TextViews and one ImageView. Callers either inflate through this
 * class or pass an existing tree to bind. Both paths run the same lookup, which checks the ids in
 * declaration order and stops at the first one absent. The resulting fields are final and non-null
 * once bind returns.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class ActivityLoginOptionsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the very reference that bind searched and cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final RelativeLayout googlelayout;

  @NonNull
  public final TextView h1;

  @NonNull
  public final TextView h2;

  @NonNull
  public final TextView h3;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView signin;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  private ActivityLoginOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emailLayout, @NonNull RelativeLayout googlelayout,
      @NonNull TextView h1, @NonNull TextView h2, @NonNull TextView h3, @NonNull ImageView logo,
      @NonNull TextView signin, @NonNull TextView skip, @NonNull TextView text,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.googlelayout = googlelayout;
    this.h1 = h1;
    this.h2 = h2;
    this.h3 = h3;
    this.logo = logo;
    this.signin = signin;
    this.skip = skip;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attach, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityLoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order: emailLayout, googlelayout, h1, h2, h3, logo, signin, skip,
   * text, text2. If both h2 and skip were absent, only h2 would be reported, since the block exits
   * at the first null.
   */
  @NonNull
  public static ActivityLoginOptionsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.emailLayout;
      RelativeLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.googlelayout;
      RelativeLayout googlelayout = rootView.findViewById(id);
      if (googlelayout == null) {
        break missingId;
      }

      id = R.id.h1;
      TextView h1 = rootView.findViewById(id);
      if (h1 == null) {
        break missingId;
      }

      id = R.id.h2;
      TextView h2 = rootView.findViewById(id);
      if (h2 == null) {
        break missingId;
      }

      id = R.id.h3;
      TextView h3 = rootView.findViewById(id);
      if (h3 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.signin;
      TextView signin = rootView.findViewById(id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // All ten lookups succeeded to get here. The root must also be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new ActivityLoginOptionsBinding((RelativeLayout) rootView, emailLayout, googlelayout,
          h1, h2, h3, logo, signin, skip, text, text2);
    }
    // getResourceName turns the int id into its package:type/name form for the message. The
    // exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
