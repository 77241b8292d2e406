/*
 * Wires the btnLogin view found under the source view to the target's loginClick handler, and
 * keeps the view and target so unbind can detach the listener and release the target.
 */
package com.brivivel.android.authentication;

import android.view.View;

import butterknife.Unbinder;

import com.selbelor.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthenticationGoActivity_ViewBinding implements Unbinder {
  public AuthenticationGoActivity target;

  public View loginButton;

  public AuthenticationGoActivity_ViewBinding(final AuthenticationGoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'loginClick'");
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws because target is already null; removing the listener stops the
    // view from calling into the released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
