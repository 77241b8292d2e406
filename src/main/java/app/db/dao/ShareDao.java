/*
 * Stores share rows and reconciles the stored set with a list passed in. replaceShares and
 * getFilesWithShares each load the stored shares for one file, by file id or by path, and drop
 * those equal to an incoming share. They then write every incoming share with REPLACE and delete
 * the leftovers, all in one transaction. getFilesWithShares then folds the shares into per-item
 * OCFile flags. Matching relies on OCShare.equals.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;

import io.reactivex.Flowable;

import app.share.ShareType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Dao
public abstract class ShareDao {

    @Query("SELECT * FROM ocshares")
    public abstract List<OCShare> getAll();

    @Query("SELECT * FROM ocshares WHERE fileSource =:fileId")
    public abstract Flowable getFlowById(long fileId);

    @Query("SELECT * FROM ocshares WHERE shareType IN (:shareType)")
    public abstract Flowable getFlowByShareType(ShareType shareType);

    @Query("SELECT * FROM ocshares WHERE fileSource =:fileId")
    public abstract List<OCShare> getByFileId(long fileId);

    @Query("SELECT * FROM ocshares WHERE path =:path")
    public abstract List<OCShare> getByPath(String path);

    /**
     * IGNORE keeps a stored row that conflicts with the new one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insert(OCShare ocFileMetadata);

    @Update(onConflict = OnConflictStrategy.IGNORE)
    public abstract void update(OCShare ocFileMetadata);

    /**
     * Only these five columns are selected, so the other OCShare fields are not filled from the
     * row.
     */
    @Query("SELECT listId, itemSource, fileSource, itemType, shareType from ocshares")
    public abstract List<OCShare> getSharesSnapshot();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<OCShare> sharesToInsert);

    @Delete
    public abstract void deleteAll(List<OCShare> sharesToDelete);

    @Query("delete from ocshares where fileSource =:itemSource")
    public abstract void deleteAllForFile(long itemSource);

    @Query("delete from ocshares where listId =:id")
    public abstract void deleteById(long id);

    @Transaction
    public void replaceShares(long file, List<OCShare> shares) {
        // For example, stored [s1, s2] and incoming [s2, s3] leave [s1] here; s2 and s3 are
        // written and s1 is deleted.
        List<OCShare> localFilesDatabase = getByFileId(file);
        localFilesDatabase.removeAll(shares);
        insertAll(shares);
        deleteAll(localFilesDatabase);
    }

    // Stores the shares, then returns one OCFile per shared item, flagged by the kind of share.
    @Transaction
    public Map<Long, OCFile> getFilesWithShares(OCFile file, List<OCShare> shares) {
        // Here the stored shares are found by the file's remote path rather than by file id.
        List<OCShare> localFilesDatabase = getByPath(file.getRemotePath());
        localFilesDatabase.removeAll(shares);
        insertAll(shares);
        deleteAll(localFilesDatabase);
        Map<Long, OCFile> sharesList = new HashMap<>();
        for (OCShare ocShare : shares) {
            OCFile revisedShare;
            // Shares with the same itemSource update one OCFile. A PUBLIC_LINK and a USER share on
            // item 7 give one entry with id 7 that is both favorite and synced.
            if (sharesList.containsKey(ocShare.getItemSource())) {
                revisedShare = sharesList.get(ocShare.getItemSource());
            } else {
                revisedShare = new OCFile();
                revisedShare.setLocalId(ocShare.getItemSource());
            }
            // PUBLIC_LINK sets favorite, and USER, GROUP and FEDERATED set synced. Other types
            // leave a new entry with neither flag set by this loop.
            switch (ocShare.getShareType()) {
                case PUBLIC_LINK:
                    revisedShare.setFavorite(true);
                    break;
                case USER:
                case GROUP:
                case FEDERATED:
                    revisedShare.setSynced(true);
                    break;
                default:
                    break;
            }
            sharesList.put(revisedShare.getLocalId(), revisedShare);
        }

        return sharesList;
    }
}
