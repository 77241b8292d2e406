/*
 * Wraps an inflated password-section layout whose root is a ConstraintLayout, looking up its
 * required child views once in bind and exposing the password field and its TextInputLayout as
 * fields. bind checks every required id in a fixed order and either returns a fully populated
 * instance or throws a NullPointerException naming the first id that was absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PasswordShareSectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ConstraintLayout lyPassword;

  public final TextInputEditText passwordEditText;

  public final TextInputEditText tietShareSectionPassword;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout tilShareSectionPassword;

  public PasswordShareSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLock, @NonNull ConstraintLayout root,
      @NonNull TextInputEditText tietShareSectionPassword,
      @NonNull TextInputLayout tilShareSectionPassword) {
    this.rootView = rootView;
    // container and rootView always end up holding the same object, since bind passes the cast
    // root view for both; ivLock is checked by bind but no field keeps it.
    this.container = root;
    this.lyPassword = root;
    this.passwordEditText = tietShareSectionPassword;
    this.tietShareSectionPassword = tietShareSectionPassword;
    this.passwordLayout = tilShareSectionPassword;
    this.tilShareSectionPassword = tilShareSectionPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordShareSectionBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // A lookup that finds nothing jumps past the return with id still set to that view; if only
    // the edit text is absent, id holds R.id.tietShareSectionPassword and the message ends with
    // its resource name in package:id/name form.
    missingId: {
      id = R.id.ivLock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // only after the lock image has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tietShareSectionPassword;
      TextInputEditText tietShareSectionPassword = rootView.findViewById(id);
      if (tietShareSectionPassword == null) {
        break missingId;
      }

      id = R.id.tilShareSectionPassword;
      TextInputLayout tilShareSectionPassword = rootView.findViewById(id);
      if (tilShareSectionPassword == null) {
        break missingId;
      }

      return new PasswordShareSectionBinding((ConstraintLayout) rootView, ivLock, root,
          tietShareSectionPassword, tilShareSectionPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
