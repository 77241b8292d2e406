/*
 * Tells DiffUtil how an old and a new list of rows relate, so the RecyclerView can apply minimal
 * updates. Items match when equals holds. Contents match only for PublicShareFile items whose
 * listed fields all agree.
 */
package app.prilenix.files;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class FilesDiffCallback extends DiffUtil.Callback {
    public final List<Object> oldList, newList;

    public FilesDiffCallback(List<Object> oldList, List<Object> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldList.get(oldItemPosition) == null || newList.get(newItemPosition) == null)
            return false;

        if (!oldList.get(oldItemPosition).equals(newList.get(newItemPosition)))
            return false;

        if (    !(oldList.get(oldItemPosition) instanceof PublicShareFile) ||
                !(newList.get(newItemPosition) instanceof PublicShareFile)) {
            return false;
        }

        return areFilesEqual(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldList.get(oldItemPosition) == null || newList.get(newItemPosition) == null)
            return false;

        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    /**
     * Compares id, size, modified time, permissions and the folder flag with ==, and the text
     * fields with contentEquals. Both positions must already hold a PublicShareFile, which
     * areContentsTheSame checks before calling.
     */
    public final boolean areFilesEqual(int oldPosition, int newPosition) {
        PublicShareFile oldFile = (PublicShareFile)oldList.get(oldPosition);
        PublicShareFile newFile = (PublicShareFile)newList.get(newPosition);

        return oldFile.getId() == newFile.getId() &&
                oldFile.getSize() == newFile.getSize() &&
                oldFile.getModifiedDate() == newFile.getModifiedDate() &&
                oldFile.getPermission() == newFile.getPermission() &&
                oldFile.isCollection() == newFile.isCollection() &&
                oldFile.getName().contentEquals(newFile.getName()) &&
                oldFile.getPath().contentEquals(newFile.getPath()) &&
                oldFile.getType().contentEquals(newFile.getType()) &&
                oldFile.getOwner().contentEquals(newFile.getOwner()) &&
                oldFile.getEtag().contentEquals(newFile.getEtag()) &&
                oldFile.getExtension().contentEquals(newFile.getExtension());
    }
}
