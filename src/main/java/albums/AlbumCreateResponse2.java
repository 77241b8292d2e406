/*
 * Reply of an album update: the reply status and the album as it now stands.
 */
package albums;

import java.util.ArrayList;
import java.util.List;

import net.sydalor.ApiResponse;

public class AlbumCreateResponse2 {
    public ApiResponse meta = new ApiResponse();
    /**
     * Unlike meta, album has no default and stays null until setAlbum or a direct field write.
     * Within this class the simple name Album means the nested class below, not albums.Album.
     */
    public Album album;

    public AlbumCreateResponse2() {
    }

    public ApiResponse getMeta() {
        return meta;
    }

    public void setMeta(ApiResponse meta) {
        this.meta = meta;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    /**
     * Returns the same object as getAlbum, so both names read one field.
     */
    public Album getData() {
        return album;
    }

    /** The album of the reply: id, name, owner, modified and created times and its file ids. */
    public static class Album {
        public long albumId;
        public String albumName;
        public String userId;
        public long mtime;
        public long ctime;
        public List<Long> fileIds = new ArrayList<>();

        /**
         * This is the only constructor. It stores fileIds as given, without copying, so the
         * caller's list is shared and a null argument leaves fileIds null. There are no setters,
         * but every field is public.
         */
        public Album(long albumId, String albumName, String userId, long mtime, long ctime, List<Long> fileIds) {
            this.albumId = albumId;
            this.albumName = albumName;
            this.userId = userId;
            this.mtime = mtime;
            this.ctime = ctime;
            this.fileIds = fileIds;
        }

        public long getAlbumId() {
            return albumId;
        }

        public String getAlbumName() {
            return albumName;
        }

        public String getUserId() {
            return userId;
        }

        public long getMtime() {
            return mtime;
        }

        public long getCtime() {
            return ctime;
        }

        public List<Long> getFileIds() {
            return fileIds;
        }
    }
}
