/*
 * Fills SearchViewHolder's thumbnail, name and item-layout fields from a row view, and throws if
 * any id is missing. unbind nulls its target reference before clearing the fields, so a second
 * call throws instead of clearing twice.
 */
package com.brivivel.android.ui.search.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class SearchCategoryAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  public SearchCategoryAdapter.SearchViewHolder target;

  public SearchCategoryAdapter$SearchViewHolder_ViewBinding(SearchCategoryAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    // Typed lookups also fail if the view found under the id is not an ImageView or a TextView as
    // expected.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail_cat, "field 'thumbnail'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.name_cat, "field 'fileName'", TextView.class);
    target.listItem = Utils.findRequiredView(source, R.id.ListItemLayoutCat, "field 'listItem'");
  }

  @Override
  public void unbind() {
    SearchCategoryAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.fileName = null;
    target.listItem = null;
  }
}
