/*
 * Binds the rich-document viewer layout: a WebView, a filename text, a thumbnail image, and a
 * loading layout with a Lottie animation. inflate produces a detached tree and adds it to the
 * parent only on request, then bind checks five IDs in order and throws on the first one absent.
 * The ConstraintLayout root and loadingLayout are distinct objects; loadingLayout is a child found
 * by R.id.lyLoading.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;

@SuppressWarnings("unused")
public final class RichDocumentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView filename;

  /**
   * A LottieAnimationView from the Lottie library, found by R.id.lavLoading.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final WebView webView;

  public RichDocumentsBinding(@NonNull ConstraintLayout root, @NonNull TextView filename,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ConstraintLayout loadingLayout,
      @NonNull ImageView thumbnail, @NonNull WebView webView) {
    this.root = root;
    this.filename = filename;
    this.loadingAnimation = loadingAnimation;
    this.loadingLayout = loadingLayout;
    this.thumbnail = thumbnail;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RichDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone path: no parent and no attach, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.richdocuments_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichDocumentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is filename, lavLoading, lyLoading, thumbnail, webView; a layout missing
      // several of these reports only the earliest.
      TextView filename = ViewBindings.findChildViewById(rootView, R.id.filename);
      if (filename == null) {
        id = R.id.filename;
        break missingId;
      }

      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, R.id.lavLoading);
      if (loadingAnimation == null) {
        id = R.id.lavLoading;
        break missingId;
      }

      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.lyLoading);
      if (loadingLayout == null) {
        id = R.id.lyLoading;
        break missingId;
      }

      ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
        id = R.id.thumbnail;
        break missingId;
      }

      // The WebView is checked last, so its absence is reported only when the other four were
      // found.
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        id = R.id.webView;
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new RichDocumentsBinding((ConstraintLayout) rootView, filename, loadingAnimation,
          loadingLayout, thumbnail, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
