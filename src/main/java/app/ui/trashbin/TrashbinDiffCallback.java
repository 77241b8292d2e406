/*
 * Tells DiffUtil how two trash bin lists differ: entries are the same item when their ids match
 * and unchanged when equals holds, and a null list counts as empty.
 */
package app.ui.trashbin;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.db.model.FolderRequest;

public class TrashbinDiffCallback extends DiffUtil.Callback {
    public List<FolderRequest> newList;
    public List<FolderRequest> oldList;

    public TrashbinDiffCallback(List<FolderRequest> oldList, List<FolderRequest> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        List<FolderRequest> list = this.oldList;
        return list == null ? 0 : list.size();
    }

    @Override
    public int getNewListSize() {
        List<FolderRequest> list = this.newList;
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only asked for pairs areItemsTheSame accepted, so false here rebinds the row rather than
        // moving it.
        return this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId();
    }
}
