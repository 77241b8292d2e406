/*
 * Tells DiffUtil how an old and a new list of upload entries differ, for PendingUploadsAdapter.
 * Two positions hold the same item when both entries are non-null and equal by equals; their
 * contents match when progress and status are also equal. A null entry never matches anything, so
 * it shows up as a removal and an insertion.
 */
package app.upload.ui;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.db.model.FolderEntry;

import org.jetbrains.annotations.NotNull;

/*
 * Diff callback comparing the old and the new list of uploads
 * */
public final class PendingUploadsDiffCallback extends DiffUtil.Callback {
    @NotNull
    public final List oldItems;
    @NotNull
    public final List newItems;

    public int getOldListSize() {
        return this.oldItems.size();
    }

    public int getNewListSize() {
        return this.newItems.size();
    }

    /**
     * Called only after both entries were found non-null and equal. For example, an entry at
     * progress 40 that comes back at 55 is the same item with changed contents, so DiffUtil
     * reports a change to that row rather than a removal and insertion.
     */
    private final boolean contentsMatch(int oldItemPosition, int newItemPosition) {
        FolderEntry oldItem = (FolderEntry)this.oldItems.get(oldItemPosition);
        FolderEntry newItem = (FolderEntry)this.newItems.get(newItemPosition);
        Intrinsics.checkNotNull(oldItem);
        long oldProgress = oldItem.getProgress();
        Intrinsics.checkNotNull(newItem);
        return oldProgress == newItem.getProgress() && oldItem.getStatus() == newItem.getStatus();
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        boolean result;
        if (this.oldItems.get(oldItemPosition) != null && this.newItems.get(newItemPosition) != null) {
            Object oldItem = this.oldItems.get(oldItemPosition);
            Intrinsics.checkNotNull(oldItem);
            if (((FolderEntry) oldItem).equals(this.newItems.get(newItemPosition))) {
                result = this.contentsMatch(oldItemPosition, newItemPosition);
                return result;
            }
        }

        result = false;
        return result;
    }

    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        boolean result;
        if (this.oldItems.get(oldItemPosition) != null && this.newItems.get(newItemPosition) != null) {
            Object oldItem = this.oldItems.get(oldItemPosition);
            Intrinsics.checkNotNull(oldItem);
            if (((FolderEntry) oldItem).equals(this.newItems.get(newItemPosition))) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    /**
     * Keeps the given lists without copying them, so they must not change while
     * DiffUtil.calculateDiff runs.
     */
    public PendingUploadsDiffCallback(@NotNull List mOldUploads, @NotNull List mNewUploads) {
        Intrinsics.checkNotNullParameter(mOldUploads, "mOldUploads");
        Intrinsics.checkNotNullParameter(mNewUploads, "mNewUploads");
        this.oldItems = mOldUploads;
        this.newItems = mNewUploads;
    }
}
