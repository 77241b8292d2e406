/*
 * Room DAO over the albumFiles table: it reads one album's rows by remote id, inserts rows while
 * ignoring conflicts, counts matching rows, empties the table and deletes a set of rows together.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.brivivel.android.data.db.room.model.AlbumFile;

import java.util.List;

@Dao
public abstract class AlbumFileCleaner {

    @Query("SELECT * FROM albumFiles where albumId =:albumId and remoteId in (:remoteIds)")
    public abstract List<AlbumFile> getAlbumFiles(long albumId, List<Long> remoteIds);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract long insertAlbumFile(AlbumFile albumFile);

    @Query("SELECT count(*) FROM albumFiles where albumId =:albumId and remoteId=:assetId")
    abstract int countMatches(long albumId, long assetId);

    @Query("DELETE FROM albumFiles")
    abstract void deleteAllAlbumFiles();

    /**
     * Loads the album's rows whose remoteId is in the list and then deletes each one; the
     * transaction commits the read and every delete together or rolls them all back.
     */
    @Transaction
    void deleteUnmatchedFiles(long albumId, List<Long> remoteId) {
        List<AlbumFile> albumFiles = getAlbumFiles(albumId, remoteId);
        for (AlbumFile albumFile : albumFiles) {
            deleteAlbumFile(albumFile);
        }

    }

    @Delete
    public abstract void deleteAlbumFile(AlbumFile file);
}
