/*
 * Binds the reload TextView of ErrorWebViewActivity from an inflated view and clears it again on
 * unbind.
 */
package com.brivivel.android.ui.errorhandling;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class ErrorWebViewActivity_ViewBinding implements Unbinder {
  public ErrorWebViewActivity target;

  public ErrorWebViewActivity_ViewBinding(ErrorWebViewActivity target, View source) {
    this.target = target;

    target.tvButtonReload = Utils.findRequiredViewAsType(source, R.id.tvButton_reload, "field 'tvButtonReload'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorWebViewActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvButtonReload = null;
  }
}
