/*
 * Fills the holder's row container, icon and name fields from the row view by ID, and throws if
 * any of them is missing. unbind nulls those fields exactly once.
 */
package com.brivivel.android.ui.moreoptionsmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class MoreOptionsAdapter$MoreOptionsViewHolder_ViewBinding implements Unbinder {
  public MoreOptionsAdapter.MoreOptionsViewHolder target;

  public MoreOptionsAdapter$MoreOptionsViewHolder_ViewBinding(MoreOptionsAdapter.MoreOptionsViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups, so a row layout without any one of these IDs fails immediately
    // with an exception that names the field.
    target.clItem = Utils.findRequiredViewAsType(source, R.id.clMoreOptionsItem, "field 'clItem'", ConstraintLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivMoreOptionsIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvMoreOptionsItemName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreOptionsAdapter.MoreOptionsViewHolder target = this.target;
    // The first call clears target, so calling unbind twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItem = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}
