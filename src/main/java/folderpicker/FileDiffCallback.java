/*
 * Compares an old and a new snapshot of OCFile lists by position. e reports the old list's length
 * and d the new one's. b treats two items as the same when they are equal. a also requires their
 * offline, favorite, pending-update, timestamp and name details to match, through
 * hasSameFileDetails. Both lists are kept by reference, so they must not change while a comparison
 * runs.
 */
package folderpicker;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

public class FileDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
	public final List<OCFile> oldList;
	public final List<OCFile> newList;

	public FileDiffCallback( List<OCFile> oldList, List<OCFile> newList) {
		this.oldList = oldList;
		this.newList = newList;
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		// If either side is null or the items are unequal, the result stays false and the details
		// are never inspected.
		boolean same = false;
		if (oldList.get(oldItemPosition) != null && newList.get(newItemPosition) != null && oldList.get(oldItemPosition).equals(
				newList.get(newItemPosition))) {
			// If OCFile check extra details
			if (oldList.get(oldItemPosition) instanceof OCFile && newList.get(newItemPosition) instanceof OCFile) {
				same = hasSameFileDetails(oldItemPosition, newItemPosition);
			} else {
				same = oldList.get(oldItemPosition) != null && newList.get(newItemPosition) != null && oldList.get(oldItemPosition).equals(
						newList.get(newItemPosition));
			}
		}
		return same;
	}


	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		if (oldList.get(oldItemPosition)!=null && newList.get(newItemPosition)!=null) {
			return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
		}
		return false;
	}

	@Override
	public int getNewListSize() {
		return newList.size();
	}

	@Override
	public int getOldListSize() {
		return oldList.size();
	}

	/**
	 * Items that already pass equals are compared field by field here, so one changed field, for
	 * example isFavorite going from false to true, makes a return false. The old item's file name
	 * must be non-null.
	 */
	public final boolean hasSameFileDetails(int oldItemPosition, int newItemPosition) {
		OCFile oldFile = oldList.get(oldItemPosition);
		OCFile newFile = newList.get(newItemPosition);
		return oldFile.isKeptOffline() == newFile.isKeptOffline() &&
				oldFile.isFavorite() == newFile.isFavorite() &&
				oldFile.isUpdatePending() == newFile.isUpdatePending() &&
				oldFile.getUpdateTimestamp() == newFile.getUpdateTimestamp() &&
				oldFile.getModificationTimestamp() == newFile.getModificationTimestamp() &&
				oldFile.getFileName().contentEquals(newFile.getFileName());

	}
}
