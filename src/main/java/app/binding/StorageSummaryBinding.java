/*
 * Wraps a storage summary view that has already been inflated; like the item bindings, it offers
 * bind but no inflate method. bind looks up two included layouts and wraps each in its own
 * binding, then looks up two text views. It returns them as final fields, or throws on the first
 * missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StorageSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by MyDriveTitleBinding.bind from the view with id clMyDrive, not the view itself.
   */
  @NonNull
  public final MyDriveTitleBinding clMyDrive;

  /**
   * Built by NavDrawerBinding.bind from the view with id iQuotaWidgetItem.
   */
  @NonNull
  public final NavDrawerBinding iQuotaWidgetItem;

  @NonNull
  public final TextView tvQuotaMoreSpaceLink;

  @NonNull
  public final TextView tvStorage;

  public StorageSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyDriveTitleBinding clMyDrive, @NonNull NavDrawerBinding iQuotaWidgetItem,
      @NonNull TextView tvQuotaMoreSpaceLink, @NonNull TextView tvStorage) {
    this.rootView = rootView;
    this.clMyDrive = clMyDrive;
    this.iQuotaWidgetItem = iQuotaWidgetItem;
    this.tvQuotaMoreSpaceLink = tvQuotaMoreSpaceLink;
    this.tvStorage = tvStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clMyDrive;
      // Kept as a plain View, since the nested bind receives the included root and does its own
      // lookups.
      View clMyDrive = ViewBindings.findChildViewById(rootView, id);
      if (clMyDrive == null) {
        break missingId;
      }
      MyDriveTitleBinding binding_clMyDrive = MyDriveTitleBinding.bind(clMyDrive);

      id = R.id.iQuotaWidgetItem;
      View iQuotaWidgetItem = ViewBindings.findChildViewById(rootView, id);
      if (iQuotaWidgetItem == null) {
        break missingId;
      }
      // Both included layouts are bound before the text views are checked, so an exception from
      // either nested bind propagates even if tvStorage is also missing.
      NavDrawerBinding binding_iQuotaWidgetItem = NavDrawerBinding.bind(iQuotaWidgetItem);

      id = R.id.tvQuotaMoreSpaceLink;
      TextView tvQuotaMoreSpaceLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaMoreSpaceLink == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      TextView tvStorage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the summary's root is not a ConstraintLayout.
      return new StorageSummaryBinding((ConstraintLayout) rootView, binding_clMyDrive,
          binding_iQuotaWidgetItem, tvQuotaMoreSpaceLink, tvStorage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with both includes bound but tvQuotaMoreSpaceLink absent, the message ends in
    // ":id/tvQuotaMoreSpaceLink".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
