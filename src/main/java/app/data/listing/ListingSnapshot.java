/*
 * Holds a list of entry ids, a timestamp and a hasMore flag. The boolean getter is named
 * hasMore(), the same as its field. All three stay null, 0 or false until set.
 */
package app.data.listing;

import java.util.List;

public class ListingSnapshot {
    public boolean hasMore;
    public long timestamp;
    public List<Long> entries;

    public List<Long> getEntries() {
        return entries;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setEntries(List<Long> entries) {
        this.entries = entries;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
