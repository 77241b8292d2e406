/*
 * Binds a toolbar layout whose root is an app bar holding a toolbar, a close icon, an apply label
 * and a title label. Only bind is offered, so callers pass in a view that is already inflated.
 * bind uses the root itself as appBar, then checks four ids in order and throws naming the first
 * one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class RichDocumentsToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  /**
   * appBar and rootView always refer to the same object, because bind passes the cast root for
   * both.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivToolbarClose;

  @NonNull
  public final Toolbar toolbarRichDocuments;

  @NonNull
  public final TextView tvToolbarApply;

  @NonNull
  public final TextView tvToolbarTitle;

  public RichDocumentsToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivToolbarClose, @NonNull Toolbar toolbarRichDocuments,
      @NonNull TextView tvToolbarApply, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivToolbarClose = ivToolbarClose;
    this.toolbarRichDocuments = toolbarRichDocuments;
    this.tvToolbarApply = tvToolbarApply;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichDocumentsToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not an AppBarLayout fails at once with
      // ClassCastException. It records no id, because the lookups search only the root's children.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.ivToolbarClose;
      ImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, R.id.ivToolbarClose);
      if (ivToolbarClose == null) {
        break missingId;
      }

      id = R.id.toolbarRichDocuments;
      Toolbar toolbarRichDocuments = ViewBindings.findChildViewById(rootView, R.id.toolbarRichDocuments);
      if (toolbarRichDocuments == null) {
        break missingId;
      }

      id = R.id.tvToolbarApply;
      TextView tvToolbarApply = ViewBindings.findChildViewById(rootView, R.id.tvToolbarApply);
      if (tvToolbarApply == null) {
        break missingId;
      }

      // The title is checked last, and its absence is reported only when the close icon, toolbar
      // and apply label all exist.
      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.tvToolbarTitle);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new RichDocumentsToolbarBinding((AppBarLayout) rootView, appBar, ivToolbarClose,
          toolbarRichDocuments, tvToolbarApply, tvToolbarTitle);
    }
    // The message names the last id assigned: ivToolbarClose, toolbarRichDocuments, tvToolbarApply
    // or tvToolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
