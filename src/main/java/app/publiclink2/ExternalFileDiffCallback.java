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
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ExternalFile oldPublicFile = (ExternalFile) oldItems.get(oldItemPosition);
        ExternalFile newPublicFile = (ExternalFile) newItems.get(newItemPosition);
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
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if(oldItems.get(oldItemPosition) != null && newItems.get(newItemPosition) != null){
            return ((ExternalFile) oldItems.get(oldItemPosition)).equals(newItems.get(newItemPosition));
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
