/*
 * Inflates activity_web_view, whose root is the pull-to-refresh layout; bind takes that root as
 * swipeRefresh and looks up only the web view by id. A missing web view throws with its resource
 * name, and attaching to a parent happens after inflation by addView, only when asked.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

import im.delight.android.webview.AdvancedWebView;

/**
 * Holds the views of activity_web_view: the root is the pull-to-refresh layout around the web
 * view, so swipeRefresh and the root are the same view.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AdvancedWebView webView;

  /**
   * rootView and swipeRefresh receive the same object.
   */
  private ActivityWebViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a SwipeRefreshLayout; a missing web view is reported by its id.
   */
  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with a
      // ClassCastException, not the missing-view message.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.webView;
      AdvancedWebView webView = rootView.findViewById(id);
      // The web view is the only child looked up, so it is the only id that can reach the error
      // below.
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((SwipeRefreshLayout) rootView, swipeRefresh, webView);
    }
    // Gives the id in "package:id/name" form, for example "fm.jewishmusic.application:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
