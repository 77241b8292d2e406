/*
 * Holds a remote entry's name, path and timestamp as a plain mutable value. Two items count as
 * equal when their timestamps match, whatever their name or path.
 */
package app.webdav;

import androidx.annotation.Nullable;

public class RemoteItem {

    public String name;
    public String path;
    public long timestamp;

    public RemoteItem(long timestamp, String name, String path) {
        this.name = name;
        this.path = path;
        this.timestamp = timestamp;
    }

    public String getPath() {
        return path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || RemoteItem.class != o.getClass()) {
            return false;
        }
        RemoteItem that = (RemoteItem) o;
        return getTimestamp() == that.getTimestamp();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into an int by XOR of its high and low halves, which stays
        // consistent with equals because that also compares only the timestamp.
        return (int) (timestamp ^ (timestamp >>> 32));
    }
}
