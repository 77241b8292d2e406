/*
 * Declares a store of upload groups and entries. It offers streams for groups and progress,
 * setters for display and transfer preferences such as hidden files, compression, sort order,
 * Wi-Fi only and pause, and add, update and remove operations for ShareInfo entries and RemoteItem
 * groups. UploadQueue does not use it and works on the database's upload DAO directly.
 */
package app.upload.queue;

import com.brivivel.android.data.db.room.model.OCFile;

import app.drive.share.version.VersionInfo;
import app.search.group.SearchGroup;
import app.search.model.RemoteItem;
import app.search.model.ShareInfo;
import app.sync.flags.SyncFlags;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface UploadRepository {

    Flowable<List<RemoteItem>> observeGroups();

    Flowable<SyncFlags> observeProgress();

    /**
     * Both flags are passed together, so a caller changing one must also supply the current value
     * of the other.
     */
    Completable observeFiltered(boolean filterHidden, boolean filterCompressed);

    Completable observeEnabled(boolean isEnabled);

    void setNotificationsEnabled(boolean showNotifications);

    void setAutoUploadEnabled(boolean autoUploadEnabled);

    void refresh();

    List<RemoteItem> getUploads();

    List<RemoteItem> getGroups();

    ShareInfo getEntry(long entryId);

    List<ShareInfo> getEntriesForGroup(RemoteItem remoteItem, List<OCFile> ocFiles);

    void updateUploadEntry(ShareInfo shareInfo);

    void updateEntries(List<ShareInfo> shareInfoList);

    void addUploadEntry(ShareInfo shareInfo);

    void removeUploadEntry(ShareInfo shareInfo);

    void addUploadGroup(RemoteItem remoteItem);

    void removeUploadGroup(RemoteItem remoteItem);

    void clearAll();

    void reset();

    void clear();

    void clearGroups();

    void setCompressed(boolean showCompressed);

    void setShowHiddenFiles(boolean showHidden);

    void setSortOrder(VersionInfo versionInfo);

    void setFolder(String path);

    void setScreenshotsEnabled(boolean enabled);

    void setPaused(boolean paused);

    List<SearchGroup> queryRemoteFiles(boolean ascending, String parentId, int sortType);

    /** Marks that the first sync of the auto-upload folders has run. */
    void setFirstSync(boolean firstSync);

    /** The auto-upload entries still waiting to be uploaded. */
    List<ShareInfo> getPendingUploads();
}
