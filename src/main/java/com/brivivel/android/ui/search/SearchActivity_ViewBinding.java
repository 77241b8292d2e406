/*
 * Wires SearchActivity's bound fields to views found under a root view, and throws at once if
 * either id is missing. unbind nulls both fields and may run only once, because it clears its
 * target first and then throws on any later call.
 */
package com.brivivel.android.ui.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.lySearch = Utils.findRequiredView(source, R.id.lySearch, "field 'lySearch'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.lySearch = null;
  }
}
