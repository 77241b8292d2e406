/*
 * Gives typed access to the views of R.layout.duplicated_dialog: three buttons, a checkbox and a
 * message TextView under a ConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind looks up each child by id and throws a NullPointerException naming the first absent one.
 * The root is exposed twice, as rootView and as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class DuplicatedDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonKeep;

  @NonNull
  public final Button buttonReplace;

  @NonNull
  public final CheckBox chckApplyAll;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView txtMessage;

  public DuplicatedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonKeep, @NonNull Button buttonReplace,
      @NonNull CheckBox chckApplyAll, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonKeep = buttonKeep;
    this.buttonReplace = buttonReplace;
    this.chckApplyAll = chckApplyAll;
    this.rootLayout = rootLayout;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuplicatedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuplicatedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the dialog's own root. Passing parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.duplicated_dialog, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuplicatedDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // The buttons are looked up first: Cancel, Keep, Replace. The checkbox comes next, then
    // txtMessage.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonKeep;
      Button buttonKeep = ViewBindings.findChildViewById(rootView, id);
      if (buttonKeep == null) {
        break missingId;
      }

      id = R.id.buttonReplace;
      Button buttonReplace = ViewBindings.findChildViewById(rootView, id);
      if (buttonReplace == null) {
        break missingId;
      }

      id = R.id.chckApplyAll;
      CheckBox chckApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (chckApplyAll == null) {
        break missingId;
      }

      // There is no lookup here, so this step can never break out. A root that is not a
      // ConstraintLayout throws ClassCastException here, before txtMessage is even checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // This is the second cast of the same root, which keeps rootView and rootLayout as one
      // object.
      return new DuplicatedDialogBinding((ConstraintLayout) rootView, buttonCancel, buttonKeep,
          buttonReplace, chckApplyAll, rootLayout, txtMessage);
    }
    // This is reached only by a break. For example, if buttonCancel is found but buttonKeep is
    // not, id holds R.id.buttonKeep, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
