/*
 * Compares an old and a new item list position by position for FileListAdapter.refreshItems. areItemsTheSame
 * uses equals to decide whether two positions hold the same item. areContentsTheSame decides whether their contents
 * match, which needs areItemsTheSame's test plus a type-specific field comparison. getOldListSize and getNewListSize give the two list
 * sizes.
 */
package app.files.adapter;

import androidx.annotation.NonNull;

import com.brivivel.android.data.db.room.model.OCFile;

import androidx.recyclerview.widget.DiffUtil;

import app.files.section.FileSection;

import java.util.ArrayList;

public class FileDiffCallback extends DiffUtil.Callback {

    public final ArrayList<Object> oldItems;
    public final ArrayList<Object> newItems;

    public FileDiffCallback(ArrayList<Object> oldItems, ArrayList<Object> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Null entries never match, in either method.
        if (oldItems.get(oldItemPosition) != null && newItems.get(newItemPosition) != null) {
            if (oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition))) {
                return sameItemContent(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItems.get(oldItemPosition) != null && newItems.get(newItemPosition) != null) {
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }
        return false;
    }

    public final boolean sameItemContent(@NonNull Object oldItem, @NonNull Object newItem) {
        if (oldItem instanceof OCFile && newItem instanceof OCFile) {
            return sameFileContent((OCFile)oldItem, (OCFile)newItem);
        }
        // FileSection.equals matches any two sections, so this content check alone decides whether
        // a section row changed.
        if (oldItem instanceof FileSection && newItem instanceof FileSection) {
            return sameSectionContent((FileSection)oldItem, (FileSection)newItem);
        }
        // Mixed types, or any other type such as a header object, always count as changed content,
        // even when the two objects are equal.
        return false;
    }


    /**
     * Compares both flags-related states, both timestamps, the name and the parent path; any
     * difference marks the row as changed.
     */
    public final boolean sameFileContent(OCFile firstFile, OCFile secondFile) {
        return (   firstFile.isKeptOffline() == secondFile.isKeptOffline()
                && firstFile.isFavorite() == secondFile.isFavorite()
                && firstFile.isUpdatePending() == secondFile.isUpdatePending()
                && firstFile.getUpdateTimestamp() == secondFile.getUpdateTimestamp()
                && firstFile.getModificationTimestamp() == secondFile.getModificationTimestamp()
                && firstFile.getFileName().contentEquals(secondFile.getFileName())
                && firstFile.getParentPath().contentEquals(secondFile.getParentPath()));
    }


    public final boolean sameSectionContent(FileSection firstSection, FileSection secondSection) {
        // Equal lists have the same size, so the loop can index both. A section with the same
        // files still counts as changed if one file's flags differ or if the sort's active or
        // counter value differs.
        boolean equals = firstSection.getFiles().equals(secondSection.getFiles());
        if (equals) {
            for (int i = 0; i < firstSection.getFiles().size(); i++) {
                if (!sameFileContent(firstSection.getFiles().get(i), secondSection.getFiles().get(i))) {
                    return false;
                }
            }
            return (   firstSection.getSort().getActive() == secondSection.getSort().getActive()
                    && firstSection.getSort().getCounter() == secondSection.getSort().getCounter());
        }
        return false;
    }

}
