/*
 * Holds one media-store image bucket. Its id and display name are fixed at construction, while the
 * scanner later fills in its directory path, image URIs and total item count.
 */
package app.media;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MediaFolder {
    public String bucketId;
    public String displayName;
    /**
     * The scanner appends one content URI per image file that still exists, in the order its query
     * returns them.
     */
    public List<Uri> imageUris = new ArrayList<>();
    /**
     * Set separately from imageUris, so it can exceed imageUris.size() when the URI list was
     * capped by a limit.
     */
    public long itemCount;
    public String path;

    public MediaFolder(String bucketId, String displayName) {
        this.bucketId = bucketId;
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public String getBucketId() {
        return bucketId;
    }

    public List<Uri> getImageUris() {
        return imageUris;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getItemCount() {
        return this.itemCount;
    }

    /**
     * Two folders are equal when their bucket ids match, regardless of name, path, URIs or count;
     * a null bucket id on either side throws NullPointerException.
     */
    @Override
    public boolean equals(Object n) {
        if (this == n)
            return true;
        if (n == null || MediaFolder.class != n.getClass())
            return false;
        MediaFolder other = (MediaFolder) n;
        return other.getBucketId().contentEquals(this.getBucketId());
    }

    public void setPath(String path) {
        this.path = path;
    }
    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }
}
