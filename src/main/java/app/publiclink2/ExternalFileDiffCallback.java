package app.publiclink2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Holds both lists by reference, and the old list is the adapter's own items.
 */
public class ExternalFileDiffCallback extends DiffUtil.Callback {
    
    public final List oldItems;
    public final List newItems;

    public ExternalFileDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }
    /**
     * True when status and progress both match on distinct objects. The same object on both
     * sides may have changed in place, so it is always reported as changed.
     */
    @Override
    public boolean areContentsTheSame(int i, int i2) {
        ExternalFile oldPublicFile = (ExternalFile) oldItems.get(i);
        ExternalFile newPublicFile = (ExternalFile) newItems.get(i2);
        if (oldPublicFile == newPublicFile) {
            return false;
        }
        return (oldPublicFile.getStatus() == newPublicFile.getStatus() && oldPublicFile.getProgress() == newPublicFile.getProgress());
    }

    /**
     * Null entries give false. Otherwise ExternalFile.equals decides, and it checks the same two
     * fields as the method above.
     */
    @Override
    public boolean areItemsTheSame(int i, int i2) {
        if(oldItems.get(i) != null && newItems.get(i2) != null){
            return ((ExternalFile) oldItems.get(i)).equals(newItems.get(i2));
        }
        return false;
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }
}
