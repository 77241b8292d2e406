/*
 * Connects the three HeaderViewHolder fields, the root layout, the date text and the select icon,
 * to their views by id, and clears them on unbind. As with the item binding, the constructor fails
 * on a missing view and a second unbind throws.
 */
package com.brivivel.android.ui.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class GalleryPagedAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public GalleryPagedAdapter.HeaderViewHolder target;

  public GalleryPagedAdapter$HeaderViewHolder_ViewBinding(
      GalleryPagedAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.clRoot = Utils.findRequiredViewAsType(source, R.id.clHeaderRoot, "field 'clRoot'", ConstraintLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvGalleryHeader, "field 'tvHeader'", TextView.class);
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.ivHeaderSelectIcon, "field 'ivSelectIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryPagedAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields, so the check above catches any repeated
    // call.
    this.target = null;

    target.clRoot = null;
    target.tvHeader = null;
    target.ivSelectIcon = null;
  }
}
