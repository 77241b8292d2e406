/*
 * Compares the old and new file lists for DiffUtil. Two entries count as the same item when both
 * are non-null and equal by OCFile equality. Their contents match when, in addition, availability,
 * preview, favorite flag, last-used and modified times and file name all agree. A null entry on
 * either side never matches.
 */
package filechooser;

import androidx.recyclerview.widget.DiffUtil;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

public class FileDiffCallback extends DiffUtil.Callback {
    public final List newFiles;
    public final List oldFiles;

    /**
     * Keeps references to both lists; the adapter passes its own list as oldFiles, so that list
     * must stay unchanged until the diff has been calculated.
     */
    public FileDiffCallback(List oldFiles, List newFiles) {
        this.oldFiles = oldFiles;
        this.newFiles = newFiles;
    }

    @Override
    public int getOldListSize() {
        return this.oldFiles.size();
    }

    @Override
    public int getNewListSize() {
        return this.newFiles.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (this.oldFiles.get(oldItemPosition) != null &&
                this.newFiles.get(newItemPosition) != null &&
                ((OCFile) this.oldFiles.get(oldItemPosition)).equals(this.newFiles.get(newItemPosition))){

            if (!(this.oldFiles.get(oldItemPosition) instanceof OCFile) || !(this.newFiles.get(newItemPosition) instanceof OCFile)) {
                return this.oldFiles.get(oldItemPosition) != null
                        && this.newFiles.get(newItemPosition) != null &&
                        ((OCFile) this.oldFiles.get(oldItemPosition)).equals(this.newFiles.get(newItemPosition));
            }
            //CHECKS FOR OCFILE
            return hasSameContents(oldItemPosition, newItemPosition);
        }

        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        if (this.oldFiles.get(oldItemPosition) != null &&
                this.newFiles.get(newItemPosition) != null) {
            return ((OCFile) this.oldFiles.get(oldItemPosition)).equals(this.newFiles.get(newItemPosition));
        }
        return false;
    }

    /**
     * Every listed field must agree, with names compared by content; for example, a file newly
     * marked favorite makes this false, so its row is redrawn.
     */
    public final boolean hasSameContents(int oldItemPosition, int newItemPosition) {
        return ((OCFile) this.oldFiles.get(oldItemPosition)).isAvailable() == ((OCFile) this.newFiles.get(newItemPosition)).isAvailable() &&
                ((OCFile) this.oldFiles.get(oldItemPosition)).hasPreview() == ((OCFile) this.newFiles.get(newItemPosition)).hasPreview() &&
                ((OCFile) this.oldFiles.get(oldItemPosition)).isFavorite() == ((OCFile) this.newFiles.get(newItemPosition)).isFavorite() &&
                ((OCFile) this.oldFiles.get(oldItemPosition)).getLastUsed() == ((OCFile) this.newFiles.get(newItemPosition)).getLastUsed() &&
                ((OCFile) this.oldFiles.get(oldItemPosition)).getModifiedTime() == ((OCFile) this.newFiles.get(newItemPosition)).getModifiedTime() &&
                ((OCFile) this.oldFiles.get(oldItemPosition)).getFileName().contentEquals(((OCFile) this.newFiles.get(newItemPosition)).getFileName());
    }
}
