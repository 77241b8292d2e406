/*
 * Compares two folder-entry lists for a list diff. The two count methods treat a null list as size
 * zero, b matches entries by local id, and a compares the entries with equals.
 */
package app.trash;

import androidx.recyclerview.widget.DiffUtil;

import app.search.model.FolderEntry;

import java.util.List;

public class SelectionDiffCallback extends DiffUtil.Callback {

    /**
     * Both lists are held by reference, so later changes made to them by the caller are seen by
     * every comparison.
     */
    public List<FolderEntry> oldList;
    public List<FolderEntry> newList;

    public SelectionDiffCallback(List<FolderEntry> oldList, List<FolderEntry> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getLocalId() == newList.get(newItemPosition).getLocalId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
