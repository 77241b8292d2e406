/*
 * Connects HeaderViewHolder's view fields to the views with matching ids inside the item layout,
 * and releases them later.
 */
package com.brivivel.android.ui.files.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  public HeaderViewHolder target;

  /**
   * Each lookup throws if the id is absent, and the typed lookups also throw if the view is not of
   * the named class.
   */
  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    target.tvFilesHeader = Utils.findRequiredViewAsType(source, R.id.tvFilesHeader, "field 'tvFilesHeader'", TextView.class);
    target.ivSelectAllType = Utils.findRequiredViewAsType(source, R.id.ivSelectAllType, "field 'ivSelectAllType'", ImageView.class);
    target.clHeader = Utils.findRequiredView(source, R.id.clHeader, "field 'clHeader'");
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilesHeader = null;
    target.ivSelectAllType = null;
    target.clHeader = null;
  }
}
