/*
 * Contract that OfflineFilesManager implements: release info and file refresh as single results,
 * current-folder state, work scheduling, and removal of local copies.
 */
package app.offline;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;

import java.util.List;

import l.b.b;
import l.b.u;

public interface OfflineFilesSource {

    u<ReleaseInfo> getLatestReleaseInfo();

    /**
     * Emits the refreshed file object itself.
     */
    u<OCFile> refreshFile(OCFile file);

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
     * @return b of the operation
     */
    b setOffline(List<OCFile> files, boolean isOffline);

}
