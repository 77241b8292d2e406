/*
 * Compares an old and a new list of share items. e and d give the two sizes, b tests whether two
 * entries are non-null and equal, and a also requires both entries to be PublicShareFile with
 * matching fields.
 */
package app.files;

import androidx.recyclerview.widget.h_2;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import java.util.List;

public class ShareFileDiffCallback extends h_2.b_2 {
    public final List newList;
    public final List oldList;

    /**
     * Both lists are kept by reference, as given.
     */
    public ShareFileDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int e() {
        return this.oldList.size();
    }

    @Override
    public int d() {
        return this.newList.size();
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        // A null on either side gives false, so two null entries never count as the same item.
        return this.oldList.get(oldItemPosition) != null && this.newList.get(newItemPosition) != null && this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition));
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        // a holds only when b would hold; an equal entry that is not a PublicShareFile still gives
        // false.
        return this.oldList.get(oldItemPosition) != null && this.newList.get(newItemPosition) != null && this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition)) && (this.oldList.get(oldItemPosition) instanceof PublicShareFile) && (this.newList.get(newItemPosition) instanceof PublicShareFile) && areFileContentsEqual(oldItemPosition, newItemPosition);
    }

    public final boolean areFileContentsEqual(int oldItemPosition, int newItemPosition) {
        PublicShareFile oldFile = (PublicShareFile) this.oldList.get(oldItemPosition);
        PublicShareFile newFile = (PublicShareFile) this.newList.get(newItemPosition);
        // The first five values are compared with == and the six text fields with contentEquals.
        // For example, two files that differ only in size, 100 versus 120, give false.
        return oldFile.isEnabled() == newFile.isEnabled() && oldFile.getFileId() == newFile.getFileId() && oldFile.getCount() == newFile.getCount() && oldFile.getSize() == newFile.getSize() && oldFile.getModifiedTime() == newFile.getModifiedTime() && oldFile.getMimeType().contentEquals(newFile.getMimeType()) && oldFile.getName().contentEquals(newFile.getName()) && oldFile.getPath().contentEquals(newFile.getPath()) && oldFile.getOwner().contentEquals(newFile.getOwner()) && oldFile.getShareUrl().contentEquals(newFile.getShareUrl()) && oldFile.getToken().contentEquals(newFile.getToken());
    }
}
