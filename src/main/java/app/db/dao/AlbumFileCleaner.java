package app.db.dao;

import com.brivivel.android.data.db.room.model.AlbumFile;

import java.util.Iterator;
import java.util.List;

public abstract class AlbumFileCleaner {

    public abstract List getAlbumFiles(long albumId, List files);

    public abstract int countMatches(long albumId, long bucket);

    public abstract void deleteAllAlbumFiles();

    public abstract void updateAlbumFile(AlbumFile file);

    public abstract long insertAlbumFile(AlbumFile file);


    // Inserts the files that are not yet stored for the album
    public void deleteUnmatchedFiles(long albumId, List<AlbumFile> files) {
        Iterator<AlbumFile> iterator = files.iterator();
        while (iterator.hasNext()) {
            AlbumFile fil = iterator.next();
            // A file counts as stored when any row matches the album id and its bucket id; stored
            // files are left as they are, not updated.
            if (this.countMatches(albumId, fil.getBucketId()) == 0) {
                this.insertAlbumFile(fil);
            }
        }
    }

}
