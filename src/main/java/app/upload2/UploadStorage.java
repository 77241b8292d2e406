package app.upload2;

import java.util.List;

import app.license.UsageRecord;

import app.db.model.FolderEntry;
import app.db.model.SyncedFolder;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Storage and scheduling contract for FolderEntry uploads and SyncedFolder groups. The returned
 * Flowables and Lists are raw, so callers cast their elements.
 */
public interface UploadStorage {

    Flowable observeAllUploads();

    /**
     * Sets the behavior for retrying failed uploads automatically.
     *
     * @param retry True to retry automatically, false otherwise.
     */
    void setAutoRetry(boolean retry);

    void resetUploads();

    void configureConstraints(boolean wifi, boolean charging, boolean roaming, boolean list);

    public void startUpload(FolderEntry upload);

    /**
     * Sets the upload's behavior to process only when the device is connected to a Wi-Fi network.
     *
     * @param v True if the setting is enabled, false otherwise.
     */
    void setUseWifiOnly(boolean v);

    void setChargingOnly(boolean v);

    void setSilent(boolean silent);

    void setCompressed(boolean useCompression);

    void setNotifyOnly(boolean notifyOnly);

    void setRoaming(boolean v);

    void setMetered(boolean v);

    void pauseUploads();

    void resumeUploads();

    void setListener(UsageRecord listener);

    void stopWorkers();

    void startWorkers();

    /**
     * Inserts an upload group.
     *
     * @param group The SyncedFolder entity to insert.
     */
    void insertGroup(SyncedFolder group);

    void deleteGroup(SyncedFolder group);

    Completable observeWork(boolean idle);

    /**
     * Both Completables come from the implementation. This interface fixes no order of
     * constraints, flags or workers.
     */
    Completable scheduleWork(boolean force, boolean idle);

    void insertUpload(FolderEntry upload);

    void markUploadFailed(FolderEntry upload);

    FolderEntry getUploadById(long uploadId);

    void deleteAllUploads();

    void retryFailed(FolderEntry upload);

    void deleteUploads(List<FolderEntry> uploads);

    void updateUpload(FolderEntry upload);

    Flowable observeQueue();

    Flowable observePendingCount();

    Flowable observeActiveUploads();

    Flowable observeUploadsByStatus(int status);

    /**
     * The meaning of uploadStatus depends on the implementation. UploadStatus and
     * UploadStatusWithCancel use different codes.
     */
    List<FolderEntry> findUploads(boolean ml, String uuid, int uploadStatus, boolean showHidden, boolean includeUploads);

    List getFailedUploads();

    List getAllUploads();

    List filterByGroup(SyncedFolder group, List metadata);

    public void cancelByTag(String tag);
}
