/*
 * Contract that OfflineFilesManager implements: release info and file refresh as single results,
 * current-folder state, work scheduling, and removal of local copies.
 */
package app.offline;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface OfflineFilesSource {

    Single<ReleaseInfo> getLatestReleaseInfo();

    /**
     * Emits the refreshed file object itself.
     */
    Single<OCFile> refreshFile(OCFile file);

    OCFile getCurrentFolder();

    void setCurrentFolder(OCFile file);

    void scheduleScreenshotsWork();

    /**
     * Removes both the stored rows and the local copies.
     */
    void deleteOfflineFiles(List<OCFile> list);

    boolean deleteLocalFile(OCFile file);

    void scheduleWipeWork();

    /**
     * Downloads the files for offline use, or removes their local copies
     *
     * @param files list of files
     * @return Completable of the operation
     */
    Completable setOffline(List<OCFile> files, boolean isOffline);

}
