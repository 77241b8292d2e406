/*
 * Gives typed access to the views of a link validity row: a ConstraintLayout root holding a text
 * label and a view. bind is the only factory. It takes the root of a layout inflated elsewhere,
 * stores it as both rootView and rootLayout, and looks up the two children by id, throwing on the
 * first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class ShareSelectLinkValidityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvShareSelectLinkValidity;

  @NonNull
  public final View shareSelectLinkValidityView;

  public ShareSelectLinkValidityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvShareSelectLinkValidity,
      @NonNull View shareSelectLinkValidityView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvShareSelectLinkValidity = tvShareSelectLinkValidity;
    this.shareSelectLinkValidityView = shareSelectLinkValidityView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSelectLinkValidityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root of another type fails before either child is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvShareSelectLinkValidity;
      TextView tvShareSelectLinkValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSelectLinkValidity == null) {
        break missingId;
      }

      id = R.id.vShareSelectLinkValidity;
      View shareSelectLinkValidityView = ViewBindings.findChildViewById(rootView, id);
      if (shareSelectLinkValidityView == null) {
        break missingId;
      }

      return new ShareSelectLinkValidityBinding((ConstraintLayout) rootView, rootLayout,
          tvShareSelectLinkValidity, shareSelectLinkValidityView);
    }
    // For example, a missing label is reported with its tvShareSelectLinkValidity resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
