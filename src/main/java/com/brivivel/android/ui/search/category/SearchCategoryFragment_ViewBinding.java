/*
 * Assigns SearchCategoryFragment's rvCategory from the root view and throws if that id is absent
 * or is not a RecyclerView. unbind nulls the field and throws on a second call, because the target
 * is cleared first.
 */
package com.brivivel.android.ui.search.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class SearchCategoryFragment_ViewBinding implements Unbinder {
  public SearchCategoryFragment target;

  public SearchCategoryFragment_ViewBinding(SearchCategoryFragment target, View source) {
    this.target = target;

    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
  }
}
