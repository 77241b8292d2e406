/*
 * One file of an album, tagged with the album id and name.
 */
package albums;

import model.MediaRecord;

public class AlbumEntry {
    public long albumId;
    public String albumName;
    public MediaRecord mediaRecord;

    /**
     * The no-argument constructor leaves albumName and mediaRecord null and albumId zero, unlike
     * albums.Album, whose strings default to empty.
     */
    public AlbumEntry() {
    }

    /**
     * Sets all three fields at once and checks none of them, so a null name or record passes
     * through; the record is kept by reference.
     */
    public AlbumEntry(long albumId, String albumName, MediaRecord mediaRecord) {
        this.albumId = albumId;
        this.albumName = albumName;
        this.mediaRecord = mediaRecord;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public MediaRecord getMediaRecord() {
        return mediaRecord;
    }

    public void setMediaRecord(MediaRecord mediaRecord) {
        this.mediaRecord = mediaRecord;
    }
}
