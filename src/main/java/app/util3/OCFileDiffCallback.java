/*
 * Tells DiffUtil how to compare OCFile rows: the same file by equals, and unchanged display by
 * availability, preview, favorite flag and name. Items are cast to OCFile, so any other element
 * type throws ClassCastException.
 */
package app.util3;

import androidx.recyclerview.widget.DiffUtil;

import com.brivivel.android.data.db.room.model.OCFile;

public class OCFileDiffCallback extends DiffUtil.ItemCallback<Object> {

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return hasSameContents((OCFile) oldItem, (OCFile) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameFile((OCFile) oldItem, (OCFile) newItem);
    }

    /**
     * A change in any field other than these four still counts as the same contents.
     */
    public boolean hasSameContents(OCFile oldItem, OCFile newItem) {
        return oldItem.isAvailable() == newItem.isAvailable()
                && oldItem.hasPreview() == newItem.hasPreview()
                && oldItem.isFavorite() == newItem.isFavorite()
                && oldItem.getFileName().contentEquals(newItem.getFileName());
    }

    public boolean isSameFile(OCFile oldItem, OCFile newItem) {
        return oldItem.equals(newItem);
    }
}
