/*
 * Inflates activity_select_lang and looks up its continue button, language radio group and heading
 * by id into final fields. Both inflate overloads end in bind, which throws naming the first child
 * it cannot find; attaching to a parent happens afterward by addView, only when asked.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

/**
 * Holds the views of activity_select_lang: the language choice, its heading and the continue
 * button.
 */
public final class ActivitySelectLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RadioGroup rgLang;

  @NonNull
  public final TextView tvSelectLanguage;

  /**
   * Only bind calls this, after each lookup has returned a view.
   */
  private ActivitySelectLangBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull RadioGroup rgLang, @NonNull TextView tvSelectLanguage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.rgLang = rgLang;
    this.tvSelectLanguage = tvSelectLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root, sized by the parent's
    // layout params when a parent is given.
    View root = inflater.inflate(R.layout.activity_select_lang, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; only the first missing view is reported.
   */
  @NonNull
  public static ActivitySelectLangBinding bind(@NonNull View rootView) {
    // Left at the id of the failing lookup when the block is exited early.
    int id;
    // Each null lookup breaks here and skips the constructor call.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.rg_lang;
      RadioGroup rgLang = rootView.findViewById(id);
      if (rgLang == null) {
        break missingId;
      }

      id = R.id.tv_select_language;
      TextView tvSelectLanguage = rootView.findViewById(id);
      if (tvSelectLanguage == null) {
        break missingId;
      }

      return new ActivitySelectLangBinding((LinearLayout) rootView, btnContinue, rgLang,
          tvSelectLanguage);
    }
    // Turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
