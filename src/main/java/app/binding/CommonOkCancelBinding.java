/*
 * Binds a ConstraintLayout that holds a cancel button and an OK button. bind finds both buttons
 * and reuses the root as content. ExternalNavigationFragmentBinding calls this bind on its
 * includeENMoveButtons view, so that include must be a ConstraintLayout containing both ids.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class CommonOkCancelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;
  public final Button btnCommonCancel;

  @NonNull
  public final Button btnCommonOk;

  @NonNull
  public final ConstraintLayout content;
  public final ConstraintLayout lyCommonButtons;

  public CommonOkCancelBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.btnCommonCancel = cancelButton;
    this.btnCommonOk = okButton;
    this.content = content;
    this.lyCommonButtons = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOkCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cancel is checked before OK. With both buttons absent, the message names btnCommonCancel.
      id = R.id.btnCommonCancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnCommonOk;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // The cast happens after the lookups, so a non-ConstraintLayout root fails only when both
      // buttons exist. rootView and content are the same object.
      ConstraintLayout content = (ConstraintLayout) rootView;
      return new CommonOkCancelBinding(content, cancelButton, okButton, content);
    }
    // The message carries the resource name of the first missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
