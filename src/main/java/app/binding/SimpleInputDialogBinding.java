/*
 * Binds the simple input dialog layout: a LinearLayout root containing a TextInputLayout and its
 * TextInputEditText. inflate builds the layout, optionally adds it to a parent, and passes its
 * root to bind. bind finds both children by id or throws naming the first id absent. Each child is
 * exposed under two field names that refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selbelor.android.R;
import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SimpleInputDialogBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextInputEditText inputEditText;
  /**
   * Set from the same constructor argument as inputEditText, so both names reach one view.
   */
  public final TextInputEditText etInputDialog;

  @androidx.annotation.NonNull
  public final TextInputLayout inputLayout;
  /**
   * Likewise refers to the same TextInputLayout as inputLayout.
   */
  public final TextInputLayout tilInputDialog;

  public SimpleInputDialogBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull TextInputEditText inputEditText,
      @androidx.annotation.NonNull TextInputLayout inputLayout) {
    this.root = root;
    this.inputEditText = inputEditText;
    this.etInputDialog = inputEditText;
    this.inputLayout = inputLayout;
    this.tilInputDialog = inputLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static SimpleInputDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller decides where the root view goes.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SimpleInputDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind gets the layout root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.simple_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SimpleInputDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // etInputDialog is checked before tilInputDialog, which fixes which id the message names
      // when both are absent.
      id = R.id.etInputDialog;
      TextInputEditText inputEditText = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.tilInputDialog;
      TextInputLayout inputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new SimpleInputDialogBinding((LinearLayout) rootView, inputEditText, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
