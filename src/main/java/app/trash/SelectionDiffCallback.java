/*
 * Compares two folder-entry lists for a list diff. The two count methods treat a null list as size
 * zero, b matches entries by local id, and a compares the entries with equals.
 */
package app.trash;

import e.v.e.g_2;

import app.search.model.FolderEntry;

import java.util.List;

public class SelectionDiffCallback extends g_2.b {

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
    public int e() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int d() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getLocalId() == newList.get(newItemPosition).getLocalId();
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
