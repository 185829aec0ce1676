/*
 * Holds typed references to the profile_fragment layout, a RelativeLayout root with fourteen
 * required children. These are seven RelativeLayouts, three EditTexts, a TextView, a LinearLayout,
 * an ImageView and a CircleImageView. inflate creates the tree and hands it to bind. bind resolves
 * every child by id in a fixed order and throws at the first one it cannot find. Every field is
 * final and non-null once construction finishes. A single instance therefore always refers to one
 * complete view tree.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jewishmusic.application.R;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancellayout;

  @NonNull
  public final TextView changephoto;

  @NonNull
  public final LinearLayout editinglayout;

  @NonNull
  public final RelativeLayout editlayout;

  @NonNull
  public final EditText email;

  @NonNull
  public final RelativeLayout emaillayout;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RelativeLayout paslayout;

  @NonNull
  public final EditText password;

  /**
   * A CircleImageView found by id like the rest. If the view under profile_image is of another
   * type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout savelayout;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final EditText username;

  @NonNull
  public final RelativeLayout usernamelayout;

  /**
   * Private constructor taking all fourteen views in the same order bind looks them up. Only bind
   * calls it, after every lookup has been checked non-null.
   */
  private ProfileFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancellayout, @NonNull TextView changephoto,
      @NonNull LinearLayout editinglayout, @NonNull RelativeLayout editlayout,
      @NonNull EditText email, @NonNull RelativeLayout emaillayout, @NonNull ImageView menu,
      @NonNull RelativeLayout paslayout, @NonNull EditText password,
      @NonNull CircleImageView profileImage, @NonNull RelativeLayout savelayout,
      @NonNull RelativeLayout topbar, @NonNull EditText username,
      @NonNull RelativeLayout usernamelayout) {
    this.rootView = rootView;
    this.cancellayout = cancellayout;
    this.changephoto = changephoto;
    this.editinglayout = editinglayout;
    this.editlayout = editlayout;
    this.email = email;
    this.emaillayout = emaillayout;
    this.menu = menu;
    this.paslayout = paslayout;
    this.password = password;
    this.profileImage = profileImage;
    this.savelayout = savelayout;
    this.topbar = topbar;
    this.username = username;
    this.usernamelayout = usernamelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the return value is the layout root itself. The optional
    // attach is done by addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the error path can report exactly which id was not found.
    int id;
    // Lookups follow this fixed order and stop at the first null. If the layout lacks password,
    // the eight lookups before it pass and the block exits with id equal to R.id.password.
    // profile_image and the four after it are then never checked.
    missingId: {
      id = R.id.cancellayout;
      RelativeLayout cancellayout = rootView.findViewById(id);
      if (cancellayout == null) {
        break missingId;
      }

      id = R.id.changephoto;
      TextView changephoto = rootView.findViewById(id);
      if (changephoto == null) {
        break missingId;
      }

      id = R.id.editinglayout;
      LinearLayout editinglayout = rootView.findViewById(id);
      if (editinglayout == null) {
        break missingId;
      }

      id = R.id.editlayout;
      RelativeLayout editlayout = rootView.findViewById(id);
      if (editlayout == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emaillayout;
      RelativeLayout emaillayout = rootView.findViewById(id);
      if (emaillayout == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.paslayout;
      RelativeLayout paslayout = rootView.findViewById(id);
      if (paslayout == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      // The resource id is profile_image while the field is profileImage. The error message would
      // show the resource form.
      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.savelayout;
      RelativeLayout savelayout = rootView.findViewById(id);
      if (savelayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernamelayout;
      RelativeLayout usernamelayout = rootView.findViewById(id);
      if (usernamelayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The RelativeLayout cast then throws if the
      // root has a different type.
      return new ProfileFragmentBinding((RelativeLayout) rootView, cancellayout, changephoto,
          editinglayout, editlayout, email, emaillayout, menu, paslayout, password, profileImage,
          savelayout, topbar, username, usernamelayout);
    }
    // getResourceName gives the qualified name, for example one ending in id/password. The message
    // is built from that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
