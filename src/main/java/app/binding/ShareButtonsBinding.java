/*
 * Binds a layout whose root is a ConstraintLayout holding three buttons. bind finds each button
 * under the root, then casts the root for container, or throws naming the first button id not
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnUnShare;

  @NonNull
  public final Button btnUpdateShare;

  @NonNull
  public final ConstraintLayout container;

  public ShareButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShare,
      @NonNull Button btnUnShare, @NonNull Button btnUpdateShare,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnUnShare = btnUnShare;
    this.btnUpdateShare = btnUpdateShare;
    // container is the root itself, as bind passes the same object for both rootView and
    // container.
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareButtonsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnUnShare;
      Button btnUnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnUnShare == null) {
        break missingId;
      }

      id = R.id.btnUpdateShare;
      Button btnUpdateShare = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateShare == null) {
        break missingId;
      }

      // This cast comes after all three lookups, so missing buttons are reported before a root of
      // the wrong type raises ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ShareButtonsBinding((ConstraintLayout) rootView, btnShare, btnUnShare,
          btnUpdateShare, container);
    }
    // Example: if btnUnShare is missing, btnUpdateShare is never checked and the message names
    // btnUnShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
