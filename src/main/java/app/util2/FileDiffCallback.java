/*
 * Compares OCFile list items. a treats two items as the same when their id, offline flag, shared
 * flag and file name all agree, and b requires OCFile.equals.
 */
package app.util2;

import com.brivivel.android.data.db.room.model.OCFile;

public class FileDiffCallback extends androidx.recyclerview.widget.DiffUtil.d<OCFile> {
    @Override
    public boolean a(OCFile oldItem, OCFile newItem) {
        return oldItem.getId() == newItem.getId() &&
                oldItem.isAvailableOffline() == newItem.isAvailableOffline() &&
                oldItem.isShared() == newItem.isShared() &&
                oldItem.getFileName().contentEquals(newItem.getFileName());
    }

    @Override
    public boolean b(OCFile oldItem, OCFile newItem) {
        return oldItem.equals(newItem);
    }
}
