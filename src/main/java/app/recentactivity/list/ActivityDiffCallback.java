/*
 * Tells DiffUtil how an old and a new list of files differ, so the adapter can animate the
 * individual changes. Items count as the same when their OCFile objects are equal. Contents match
 * when those items also agree on availability, preview, favorite state, last-used and modified
 * times and file name.
 */
package app.recentactivity.list;

import androidx.recyclerview.widget.DiffUtil;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;

/**
 * Both lists are referenced, not copied, so they must stay unchanged until calculateDiff returns.
 */
public class ActivityDiffCallback extends DiffUtil.Callback {
    public final ArrayList oldItems;
    public final ArrayList newItems;

    public ActivityDiffCallback(ArrayList oldItems, ArrayList newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    // Size of the old list
    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }

    // Size of the new list
    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    // Whether both positions hold the same file
    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // A null entry never matches, not even another null.
        if (this.oldItems.get(oldPosition) == null || this.newItems.get(newPosition) == null) {
            return false;
        }
        return ((OCFile) this.oldItems.get(oldPosition)).equals((OCFile) this.newItems.get(newPosition));
    }

    // Whether both positions hold the same file with unchanged contents
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Contents are compared only for items that are equal; anything else counts as changed.
        if (this.oldItems.get(oldPosition) == null || this.newItems.get(newPosition) == null
                || !((OCFile) this.oldItems.get(oldPosition)).equals((OCFile) this.newItems.get(newPosition))) {
            return false;
        }
        return hasSameContent((OCFile) this.oldItems.get(oldPosition), (OCFile) this.newItems.get(newPosition));
    }

    private boolean hasSameContent(OCFile oldItem, OCFile newItem) {
        return oldItem.isAvailable() == newItem.isAvailable() && oldItem.hasPreview() == newItem.hasPreview() && oldItem.isFavorite() == newItem.isFavorite() && oldItem.getLastUsed() == newItem.getLastUsed() && oldItem.getModifiedTime() == newItem.getModifiedTime() && oldItem.getFileName().contentEquals(newItem.getFileName());
    }
}
