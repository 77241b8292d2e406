/*
 * Binds the two common dialog buttons inside a layout whose root is itself a ConstraintLayout.
 * bind checks both button ids and throws, naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;

public final class DialogButtonsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button btnCommonCancel;

  public final Button btnCancel;

  public final Button cancelButton;

  public final Button btnCommonOk;

  public final Button btnSave;

  public final ConstraintLayout container;

  public final ConstraintLayout lyCommonButtons;

  public DialogButtonsBinding(ConstraintLayout rootView, Button btnCommonCancel,
      Button btnCommonOk, ConstraintLayout container) {
    this.rootView = rootView;
    this.btnCommonCancel = btnCommonCancel;
    this.btnCancel = btnCommonCancel;
    this.cancelButton = btnCommonCancel;
    this.btnCommonOk = btnCommonOk;
    this.btnSave = btnCommonOk;
    this.container = container;
    this.lyCommonButtons = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast without a check, so a root of another type fails with a ClassCastException
   * rather than the missing-view exception.
   */
  public static DialogButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCommonCancel;
      Button btnCommonCancel = (Button) rootView.findViewById(id);
      if (btnCommonCancel == null) {
        break missingId;
      }

      id = R.id.btnCommonOk;
      Button btnCommonOk = (Button) rootView.findViewById(id);
      if (btnCommonOk == null) {
        break missingId;
      }

      // container is the root view itself, not a separate child, so container and rootView hold
      // the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new DialogButtonsBinding((ConstraintLayout) rootView, btnCommonCancel, btnCommonOk,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
