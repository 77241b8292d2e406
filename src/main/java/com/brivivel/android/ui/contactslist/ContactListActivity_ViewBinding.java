/*
 * Connects ContactListActivity's view fields to the views under the given root and wires the
 * restore button to restoreClick; unbind undoes both. The button view is kept in a field so that
 * unbind can remove its listener. A second unbind throws IllegalStateException because the first
 * one clears the target.
 */
package com.brivivel.android.ui.contactslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class ContactListActivity_ViewBinding implements Unbinder {
  public ContactListActivity target;

  public View restoreButton;

  public ContactListActivity_ViewBinding(final ContactListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the failure message if the view is missing or
    // of the wrong type.
    target.mImgActionBar = Utils.findOptionalViewAsType(source, R.id.imgActionBar, "field 'mImgActionBar'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvContactsList, "field 'recyclerView'", RecyclerView.class);
    target.restoreContactsContainer = Utils.findRequiredViewAsType(source, R.id.llRestoreSelectedContainer, "field 'restoreContactsContainer'", LinearLayout.class);
    target.emptyContentMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyListDescription, "field 'emptyContentMessage'", TextView.class);
    target.emptyContentHeadline = Utils.findRequiredViewAsType(source, R.id.tvEmptyListHeadline, "field 'emptyContentHeadline'", TextView.class);
    target.emptyContentIcon = Utils.findRequiredViewAsType(source, R.id.ivEmptyListIcon, "field 'emptyContentIcon'", ImageView.class);
    target.emptyContentProgressBar = Utils.findRequiredView(source, R.id.lottieEmptyListProgress, "field 'emptyContentProgressBar'");
    target.emptyListContainer = Utils.findRequiredViewAsType(source, R.id.llEmptyListContainer, "field 'emptyListContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRestoreSelected, "method 'restoreClick'");
    restoreButton = view;
    // ButterKnife's debouncing listener ignores clicks that follow the first one in quick
    // succession, so a double tap calls restoreClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgActionBar = null;
    target.recyclerView = null;
    target.restoreContactsContainer = null;
    target.emptyContentMessage = null;
    target.emptyContentHeadline = null;
    target.emptyContentIcon = null;
    target.emptyContentProgressBar = null;
    target.emptyListContainer = null;

    // Removing the listener stops the button from referring to the activity through the anonymous
    // listener.
    restoreButton.setOnClickListener(null);
    restoreButton = null;
  }
}
