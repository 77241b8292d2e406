/*
 * Compares OCFile list items. areContentsTheSame treats two items as the same when their id, offline flag, shared
 * flag and file name all agree, and areItemsTheSame requires OCFile.equals.
 */
package app.util2;

import com.brivivel.android.data.db.room.model.OCFile;

public class FileDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<OCFile> {
    @Override
    public boolean areContentsTheSame(OCFile oldItem, OCFile newItem) {
        return oldItem.getFileId() == newItem.getFileId() &&
                oldItem.isKeptOffline() == newItem.isKeptOffline() &&
                oldItem.isShared() == newItem.isShared() &&
                oldItem.getFileName().contentEquals(newItem.getFileName());
    }

    @Override
    public boolean areItemsTheSame(OCFile oldItem, OCFile newItem) {
        return oldItem.equals(newItem);
    }
}
