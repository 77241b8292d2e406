/*
 * Wraps a cancel button and an OK button under a ConstraintLayout root. The class offers only bind
 * and no inflate, so it works on a view inflated elsewhere;
 * UploadFilesExternalNavigationFragmentBinding.bind calls it on an included view. A missing button
 * ends bind with a NullPointerException naming that button's id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class DialogCommonButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ConstraintLayout layout;

  public DialogCommonButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button okButton, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Cancel is checked before OK, so when both are missing the message names btnCommonCancel.
    missingId: {
      id = R.id.btnCommonCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnCommonOk;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // layout and getRoot refer to the same root; the cast throws ClassCastException for any
      // other root type, but only after both buttons have been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new DialogCommonButtonsBinding((ConstraintLayout) rootView, cancelButton, okButton,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
