/*
 * Holds a batch's item ids together with a revision number and a completion flag. itemIds is null,
 * revision 0 and complete false until they are set.
 */
package app.data.listing;

import java.util.List;

public class BatchStatus {
    public List<Long> itemIds;

    public long revision;
    public boolean complete;

    public List<Long> getItemIds() {
        return itemIds;
    }

    public long getRevision() {
        return revision;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }
}
