/*
 * Compares an old and a new list of UploadTask by position for g_2.b. b treats two entries as
 * matching when both are non-null and equal. a additionally requires the same attempts and status
 * through hasSameIdentity. d and e report the new and old list sizes.
 */
package app.autoupload.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.search.model.UploadTask;

import java.util.List;

public class ShareItemDiffCallback extends DiffUtil.Callback {

  public final List<UploadTask> oldItems;

  public final List<UploadTask> newItems;

  public ShareItemDiffCallback(List<UploadTask> oldItems, List<UploadTask> newItems) {
    this.oldItems = oldItems;
    this.newItems = newItems;
  }

  // Equal items that also share attempts and status
  @Override public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    // The null and equality checks run first, so hasSameIdentity is only reached with two
    // non-null, equal tasks.
    return oldItems.get(oldItemPosition) != null
        && newItems.get(newItemPosition) != null
        && oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition))
        && hasSameIdentity(oldItemPosition, newItemPosition);
  }

  // Equal items
  @Override public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    return oldItems.get(oldItemPosition) != null
        && newItems.get(newItemPosition) != null
        && oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
  }

  @Override public int getNewListSize() {
    return newItems.size();
  }

  @Override public int getOldListSize() {
    return oldItems.size();
  }

  public final boolean hasSameIdentity(int oldItemPosition, int newItemPosition) {
    final UploadTask oldShareItem = oldItems.get(oldItemPosition);
    final UploadTask newShareItem = this.newItems.get(newItemPosition);
    return oldShareItem.getAttempts() == newShareItem.getAttempts() && oldShareItem.getStatus() == newShareItem.getStatus();
  }

}
