/*
 * Room data-access contract for the `freeupspace` table, where every query and delete is scoped to
 * one account. `queryReleaseInfo` returns the row count and total size; `insert` skips a row that
 * conflicts instead of failing. Each delete returns how many rows it removed.
 */
package app.storage.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivivel.android.data.db.room.model.ReleaseInfo;

import app.model.FileRecord;

import java.util.List;

@Dao
public interface FreeUpSpaceDao {

    @Query("SELECT COUNT(*) as items, SUM(size) as size FROM freeupspace WHERE account=:account")
    ReleaseInfo queryReleaseInfo(String account);

    @Query("SELECT * FROM freeupspace WHERE account=:account")
    List<FileRecord> queryByAccount(String account);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(FileRecord fileToUpload);

    @Query("DELETE FROM freeupspace WHERE account=:account")
    int deleteByAccount(String account);

    @Query("DELETE FROM freeupspace WHERE remoteId=:remoteId and account=:account")
    int deleteByRemoteId(long remoteId, String account);

    @Query("DELETE FROM freeupspace WHERE localPath=:fileName and account=:account")
    int deleteByLocalPathAndAccount(String fileName, String account);
}
