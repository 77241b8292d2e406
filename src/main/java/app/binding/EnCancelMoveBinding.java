/*
 * Binds a ConstraintLayout with a cancel button and a move button. bind requires both buttons and
 * passes the root in as both rootView and content. Callers attach their listeners through the
 * cancelButton and moveButton fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class EnCancelMoveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;
  public final Button btnENSecondaryButton;

  @NonNull
  public final Button moveButton;
  public final Button btnENMoveButton;

  @NonNull
  public final ConstraintLayout content;
  public final ConstraintLayout lyMoveButton;

  public EnCancelMoveBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button moveButton, @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.btnENSecondaryButton = cancelButton;
    this.moveButton = moveButton;
    this.btnENMoveButton = moveButton;
    this.content = content;
    this.lyMoveButton = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnCancelMoveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cancel button, id btnENACancelButton, is looked up first. If it is missing, bind
      // reports it without checking the move button.
      id = R.id.btnENACancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnENMoveButton;
      Button moveButton = rootView.findViewById(id);
      if (moveButton == null) {
        break missingId;
      }

      // The root is cast last and is shared by the rootView and content fields. A wrong root type
      // throws ClassCastException only after both buttons were found.
      ConstraintLayout content = (ConstraintLayout) rootView;
      return new EnCancelMoveBinding(content, cancelButton, moveButton, content);
    }
    // The numeric id is resolved to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
