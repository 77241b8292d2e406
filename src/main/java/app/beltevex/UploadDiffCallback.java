/*
 * Compares an old and a new list of upload entries by position. getOldListSize and getNewListSize
 * return the old and new sizes. areItemsTheSame treats a null at either position as a mismatch and
 * otherwise uses UploadFile.equals. areContentsTheSame
 * compares status and progress directly, which is the same test without the null guard.
 */
package app.beltevex;

import java.util.List;

public class UploadDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
    public final List<UploadFile> newList;
    public final List<UploadFile> oldList;

    public UploadDiffCallback(List<UploadFile> oldHistory, List<UploadFile> newHistory) {
        this.oldList = oldHistory;
        this.newList = newHistory;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldList.get(oldItemPosition) == null || newList.get(newItemPosition) == null) {
            return false;
        }
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));

    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Unlike areItemsTheSame, this dereferences both entries, so a null at either position throws
        // here.
        final UploadFile oldFile = oldList.get(oldItemPosition);
        final UploadFile newFile = newList.get(newItemPosition);
        return oldFile.getStatus() == newFile.getStatus() && oldFile.getProgress() == newFile.getProgress();
    }
}
