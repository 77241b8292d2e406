/*
 * Binds the externalsite_webview layout: a RelativeLayout root holding a toolbar include, a
 * LottieAnimationView progress indicator and a WebView. inflate builds the tree and calls bind,
 * which resolves the three children in order and wraps the include in its own ToolbarBinding. bind
 * throws NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;

/** View binding for {@code externalsite_webview} layout. */
public final class ExternalSiteWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the included toolbar as a nested binding rather than a raw view, so its children are
   * reached through that binding.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final WebView webView;

  public ExternalSiteWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appBar, @NonNull LottieAnimationView progress,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalSiteWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalSiteWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.externalsite_webview, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalSiteWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as appbar is found, before progress and webView are
      // checked. If either of those is missing, the nested binding is dropped when the block
      // exits.
      ToolbarBinding binding_appbar = ToolbarBinding.bind(appbar);

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type fails this cast.
      return new ExternalSiteWebviewBinding((RelativeLayout) rootView, binding_appbar, progress,
          webView);
    }
    // id holds the lookup that failed, e.g. R.id.webView when only the WebView is absent.
    // getResourceName turns that id into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
