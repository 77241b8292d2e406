/*
 * Binds the password section of the share screen: a ConstraintLayout root with a TextInputLayout
 * wrapping a TextInputEditText. With no inflate method, callers pass a root view inflated
 * elsewhere to bind. bind finds both children by id or throws naming the first one absent.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ShareSectionPasswordBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root; bind casts the root once and passes it to both parameters.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout rootAlias;

  @androidx.annotation.NonNull
  public final TextInputEditText passwordEditText;

  @androidx.annotation.NonNull
  public final TextInputLayout passwordLayout;

  public ShareSectionPasswordBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ConstraintLayout rootAlias,
      @androidx.annotation.NonNull TextInputEditText passwordEditText,
      @androidx.annotation.NonNull TextInputLayout passwordLayout) {
    this.root = root;
    this.rootAlias = rootAlias;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ShareSectionPasswordBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type fails with ClassCastException ahead of
      // any missing-id check.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;
      // The edit text is looked up before its layout, so if both ids are absent the message names
      // tietShareSectionPassword.
      id = R.id.tietShareSectionPassword;
      TextInputEditText passwordEditText = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.tilShareSectionPassword;
      TextInputLayout passwordLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      return new ShareSectionPasswordBinding(rootAlias, rootAlias, passwordEditText,
          passwordLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
