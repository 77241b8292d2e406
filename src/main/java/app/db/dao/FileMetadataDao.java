/*
 * Reads, writes and deletes file metadata rows keyed by remote id. syncAll splits a batch into
 * entries already stored and entries that must be written.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.brivivel.android.data.db.room.model.OCFileMetadata;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class FileMetadataDao {

    @Query("SELECT * FROM ocFileMetadata WHERE remoteId IN (:remoteIds)")
    public abstract List<OCFileMetadata> getByRemoteIds(List<Long> remoteIds);

    @Delete
    public abstract void delete(OCFileMetadata ocFileMetadata);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void replaceAll(List<OCFileMetadata> entities);

    // Writes only the entries that differ from the stored rows; afterwards
    // entities holds just the ones that were already stored unchanged.
    @Transaction
    public void syncAll(List<OCFileMetadata> entities) {
        // This working copy is changed first; the caller's list is only altered further down.
        List<OCFileMetadata> insertItems = new ArrayList<>(entities);

        List<Long> remoteIds = new ArrayList<>();
        for (OCFileMetadata metadata : entities) {
            remoteIds.add(metadata.getFileId());
        }

        List<OCFileMetadata> existinItems = getByRemoteIds(remoteIds);
        // Matching uses OCFileMetadata.equals. For example, entities [A, B, C] with only A stored
        // identically leave insertItems [B, C] and, after the next line, entities [A].
        insertItems.removeAll(existinItems);

        entities.removeAll(insertItems);
        // REPLACE rewrites any stored row that shares a remote id with a changed entry.
        replaceAll(insertItems);
    }

    @Transaction
    public void deleteAll(List<OCFileMetadata> data) {
        // Deletes one row per item; the transaction wrapper makes the whole batch commit or roll
        // back together.
        for (OCFileMetadata item : data) {
            delete(item);
        }
    }
}
