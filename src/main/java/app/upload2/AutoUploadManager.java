/*
 * Manages automatic media upload. It matches MediaStore folders to stored folder rows and scans
 * each folder for new media, which it adds to a queue of pending entries. It then turns those
 * entries into WorkManager jobs, bounded by remote config limits. Preference setters write
 * PrefsStore values, often cancel and re-enqueue the tagged upload works, and then push a fresh
 * ViewFlags snapshot through the emitter captured when settingsObservable is subscribed. The
 * database, work manager, remote config and reference fields are filled after construction by
 * UploadManagerInjector, so every method that uses them needs that injection to have run first.
 */
package app.upload2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import analytics.MediaFolder;
import analytics.MediaFolderLoader;

import account.AccountStore;

import app.license.UsageRecord;
import app.db.model.FolderEntry;
import app.search.model.MediaType2;
import app.db.model.SyncedFolder;
import app.prefs.PrefsStore;
import app.sync.SyncFolder;
import app.util3.FileUtils;

import com.selbelor.android.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.references.ReferencePersistenceDB;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.network.work.AutoUploadWorker;
import com.brivivel.android.data.network.work.CheckFreeSpaceWorker;
import com.brivivel.android.data.network.work.ContactBackupWorker;
import com.brivivel.android.data.network.work.FirstSyncWorker;
import com.brivivel.android.data.network.work.RequestAutoUploadWorker;
import com.brivivel.android.data.network.work.SyncFolderWorker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.Disposable;

import viewstate.ViewFlags;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

public class AutoUploadManager implements UploadStorage {
    public static final String TAG = AutoUploadManager.class.getSimpleName();

    public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    public static final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Columns read back by scanMediaType; the Images constants are used for the video and audio
     * queries too, since they name the shared MediaColumns columns.
     */
    public static final String[] projection = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED
    };

    public AppRoomDatabase database;
    public PrefsStore preferences;
    public WorkManager workManager;
    public FirebaseRemoteConfig remoteConfig;
    public ReferencePersistenceDB referencePersistence;

    /**
     * Emitter of the current settingsObservable subscriber. It is null until the first
     * subscription, and each new subscription replaces it, so only the latest subscriber receives
     * later snapshots.
     */
    public FlowableEmitter statusEmitter;
    public final AccountStore accountProvider;
    public Flowable settingsObservable;
    /** Set by setNotifyOnly and carried as selected in every settings snapshot. */
    public boolean notifyOnly;
    public final Context context;

    public AutoUploadManager(Context context, AccountStore accountProvider, PrefsStore preferences) {
        this.context = context;
        this.accountProvider = accountProvider;
        this.preferences = preferences;

        // LATEST keeps only the newest snapshot when the consumer lags. The create callback runs
        // once per subscription and immediately emits the current settings.
        settingsObservable = Flowable.create(this::onStatusEmitted, BackpressureStrategy.LATEST);
    }

    /**
     * Reconciles MediaStore folders with stored folder rows. Each media folder is matched by
     * equality against the stored list; new ones are inserted, matched ones are written back, and
     * stored rows left unmatched are removed. Returns one SyncFolder per media folder.
     */
    @Override
    public List findUploads(boolean isWhatsApp, String storagePath, int mediaType, boolean includeSubfolders, boolean scanRecentOnly) {
        List result = new ArrayList();
        List<MediaFolder> allFolders = queryMediaBuckets(mediaType, includeSubfolders, scanRecentOnly);
        List allUploads = getAllUploads();

        for (MediaFolder mediaFolder : allFolders) {
            String fullPath = storagePath + "/" + mediaFolder.getThumbnailPath();
            SyncedFolder newSyncFolder = new SyncedFolder(mediaFolder.getName(), fullPath, accountProvider.getUserId(), false, mediaFolder.getMediaType());
            // Matched rows are removed from allUploads, so whatever remains after the loop is
            // exactly the set of stored folders that no media folder matched.
            int index = allUploads.indexOf(newSyncFolder);
            SyncedFolder syncedFolder = index >= 0 ? (SyncedFolder) allUploads.remove(index) : newSyncFolder;
            // In this mode a folder is switched on when its remote path lacks the whatsapp_folder
            // string resource; the other folders keep their stored flag.
            if (isWhatsApp) {
                if (!syncedFolder.getRemotePath().contains(context.getString(R.string.whatsapp_folder))) {
                    syncedFolder.setEnabled(true);
                }
            }
            if (index == -1) {
                insertFolder(syncedFolder);
            } else {
                // deleteGroup writes an update of the existing row; it does not delete it.
                deleteGroup(syncedFolder);
            }
            result.add(new SyncFolder(syncedFolder, mediaFolder));
        }
        if (!allUploads.isEmpty()) {
            //Remove Folders that are no longer in the External Storage
            for (SyncedFolder group : (List<SyncedFolder>) allUploads) {
                removeFolder(group);
            }
        }
        return result;
    }

    /**
     * Schedules queued entries as upload works. The number of free work slots from
     * countRunningUploads gates the run and is passed to the status query. Entries at the retry
     * cap are skipped; each other entry is marked in progress, saved, and enqueued with its
     * network and charging constraints, chained to a RequestAutoUploadWorker. Synchronized on this
     * instance together with countRunningUploads, so slot counting and scheduling don't interleave
     * across threads.
     */
    @Override
    public synchronized void deleteAllUploads() {
        int worksCount = countRunningUploads();
        Log.i(AutoUploadWorker.TAG, "remoteConfig Works Available:" + worksCount + " enableUploads:" + isUploadsEnabled() + " retryTime:" + getUploadRetryTime() + " maxRetries:" + getMaxUploadRetries() + " maxSyncWork:" + getMaxSyncWorks());
        if (worksCount > 0 && isUploadsEnabled()) {
            // When every slot is free, no tagged work is unfinished, so resetUploadQueue runs
            // before the queue is read.
            if (worksCount == getMaxSyncWorks()) {
                resetUploadQueue();
            }
            List<FolderEntry> pendingUploads = database.getPlaceFileDao().getAllByStatus(worksCount);
            if (!pendingUploads.isEmpty()) {
                for (FolderEntry upload : pendingUploads) {
                    // A cap of 0 disables the retry limit. For example, with a cap of 3, an entry
                    // at 3 attempts is skipped.
                    if (upload.getUploadAttempts() >= getMaxUploadRetries() && getMaxUploadRetries() != 0) {
                        continue;
                    }
                    boolean enableDelay = false;
                    androidx.work.Data.Builder builder = new androidx.work.Data.Builder().putLong("UPLOAD_ID", upload.getId());

                    Log.i(AutoUploadWorker.TAG, "remoteConfig Schedule File:" + upload.getLocalPath());

                    if (upload.getStatus() == UploadStatusWithCancel.UPLOAD_FAILED) {
                        // Milliseconds elapsed since the value stored in the entry's progress
                        // field. For example, a retry time of 10 min is 600000 ms: an entry failed
                        // 240000 ms ago gets the full 10-minute initial delay, while one at 700000
                        // ms starts at once.
                        long delay = new Date().getTime() - upload.getProgress();
                        upload.setUploadAttempts(0);//Reset Retry to count again
                        //Check if it's time to try again
                        Log.i(TAG, "remoteConfig requestPendingUpload: " + new Date().getTime() + " - " + upload.getProgress() + " = " + delay + " < " + TimeUnit.MINUTES.toMillis(getUploadRetryTime()));

                        if (delay < TimeUnit.MINUTES.toMillis(getUploadRetryTime())) {
                            enableDelay = true;
                        }
                    }
                    upload.setStatus(UploadStatusWithCancel.UPLOAD_IN_PROGRESS);
                    database.getPlaceFileDao().update(upload);

                    boolean chargingRequired = preferences.isAutoUploadCharging();
                    boolean wifiRequired = preferences.isAutoUploadWifiEnabled();
                    Log.e(TAG, "requestPendingUpload: chargingOnly:" + chargingRequired + " wifiOnly:" + wifiRequired);
                    // Wi-Fi only maps to an unmetered network; otherwise any non-roaming network
                    // is accepted.
                    androidx.work.Constraints constraints = new androidx.work.Constraints.Builder()
                            .setRequiredNetworkType(wifiRequired ? androidx.work.NetworkType.UNMETERED : androidx.work.NetworkType.NOT_ROAMING)
                            .setRequiresCharging(chargingRequired)
                            .build();

                    // countRunningUploads, resetUploads and restartSync count or cancel these
                    // works through the AUTO_UPLOAD_TAG tag.
                    androidx.work.OneTimeWorkRequest.Builder uploadBuilder = new androidx.work.OneTimeWorkRequest.Builder(AutoUploadWorker.class)
                            .setInputData(builder.build())
                            .setConstraints(constraints)
                            .addTag("AUTO_UPLOAD_TAG");

                    if (enableDelay) {
                        Log.i(AutoUploadWorker.TAG, "remoteConfig Adding Delay to Work");
                        uploadBuilder.setInitialDelay(getUploadRetryTime(), TimeUnit.MINUTES);
                    }
                    // Chained after the upload, so RequestAutoUploadWorker runs once the upload
                    // succeeds. WorkManager does not run a dependent work if its prerequisite
                    // fails or is cancelled.
                    androidx.work.OneTimeWorkRequest requestWork = new androidx.work.OneTimeWorkRequest.Builder(RequestAutoUploadWorker.class).build();

                    // Uses WorkManager.getInstance with the context rather than the injected
                    // workManager field.
                    WorkManager.getInstance(context)
                            .beginWith(uploadBuilder.build())
                            .then(requestWork)
                            .enqueue();
                }
            } else {
                Log.i(AutoUploadWorker.TAG, "There's no Pending Files");
            }
        }
    }

    @Override
    public Flowable observeAllUploads() {
        return database.getPlaceFileDao().observeAll();
    }

    /**
     * Stores the flag as the user's automatic-backup setting. True starts the daily contact backup
     * through startWorkers; false cancels that unique work.
     */
    @Override
    public void setUseWifiOnly(boolean isMetered) {
        database.getFileTree().setAutomaticBackup(accountProvider.getUserId(), isMetered);
        if (isMetered) {
            startWorkers();
        } else {
            workManager.cancelUniqueWork("CONTACT_UNIQUE_WORK");
        }
    }

    /**
     * Sets the enabled flag on every stored folder row; when false, it also empties the whole
     * upload queue.
     */
    @Override
    public void setChargingOnly(boolean isCharging) {
        database.getRecentDao().setAllEnabled(isCharging);
        if (!isCharging) {
            database.getPlaceFileDao().deleteAll();
        }
    }

    @Override
    public void insertUpload(FolderEntry upload) {
        database.getPlaceFileDao().save(upload);
    }

    /**
     * Forces the entry back to pending before saving, whatever status it had.
     */
    @Override
    public void updateUpload(FolderEntry upload) {
        upload.setStatus(UploadStatusWithCancel.UPLOAD_PENDING);
        database.getPlaceFileDao().update(upload);
    }

    @Override
    public Flowable observeUploadsByStatus(int status) {
        return database.getPlaceFileDao().observeByStatus(status);
    }

    @Override
    public void deleteUploads(List list) {
        for (Object upload : list) database.getPlaceFileDao().delete((FolderEntry) upload);
    }

    @Override
    public FolderEntry getUploadById(long id) {
        return database.getPlaceFileDao().getById(id);
    }

    /**
     * Builds a pending queue entry whose remote path is the folder's remote path plus a slash,
     * joined with the file name.
     */
    public FolderEntry buildUpload(SyncedFolder syncedFolder, long id, String name, String localPath) {
        String group = syncedFolder.getRemotePath() + "/";
        FolderEntry result = new FolderEntry();
        result.setLocalPath(localPath);
        result.setSyncedFolderId(syncedFolder.getId());
        result.setAccount(syncedFolder.getAccount());
        result.setRemotePath(FileUtils.joinPath(group, name));
        result.setStatus(UploadStatusWithCancel.UPLOAD_PENDING);
        return result;
    }

    /**
     * Deletes the queue rows addressed by the folder's id before deleting the folder row itself.
     */
    public void removeFolder(SyncedFolder syncedFolder) {
        database.getPlaceFileDao().deleteById(syncedFolder.getId());
        database.getRecentDao().delete(syncedFolder);
    }

    /**
     * Remote config long narrowed to int; deleteAllUploads treats 0 as no retry cap.
     */
    public int getMaxUploadRetries() {
        return (int) remoteConfig.getLong("maxUploadRetries");
    }

    /**
     * Upper bound on concurrent tagged upload works, used by countRunningUploads to compute free
     * slots.
     */
    public int getMaxSyncWorks() {
        return (int) remoteConfig.getLong("maxSyncWorks");
    }

    /**
     * Writes the queue size into the snapshot's index and returns the same, now mutated, object.
     */
    public static ViewFlags applyPendingCount(ViewFlags settings, List queued) {
        settings.setIndex(queued.size());
        return settings;
    }

    /**
     * Passes its three flags straight to MediaFolderLoader, in this order.
     */
    public List queryMediaBuckets(int mediaType, boolean isWhatsApp, boolean includeSubfolders) {
        return MediaFolderLoader.loadAllFolders(context.getContentResolver(), mediaType, isWhatsApp, includeSubfolders);
    }

    /**
     * Lists MediaStore items of one media type that sit in the folder's bucket and were added at
     * or after its last sync, as pending entries. Names already in existingUploads, or rejected by
     * isUploadableName, are skipped. A URI is picked only when auto upload is on, the type's
     * preference is on and the folder's media type matches, so for one folder at most one of the
     * three types can yield rows.
     */
    public List scanMediaType(SyncedFolder uploadsGroup, List existingUploads, MediaType2 mediaType) {
        List result = new ArrayList();
        Uri uri = null;
        try {
            switch (mediaType) {
                case IMAGE:
                    if (preferences.isAutoUploadEnabled()) {
                        if (preferences.isAutoUploadPhotos()) {
                            if (uploadsGroup.getMediaType() == MediaType2.IMAGE.getValue()) {
                                uri = imageUri;
                            }
                        }
                    }
                    break;
                case VIDEO:
                    if (preferences.isAutoUploadEnabled()) {
                        if (preferences.isAutoUploadVideos()) {
                            if (uploadsGroup.getMediaType() == MediaType2.VIDEO.getValue()) {
                                uri = videoUri;
                            }
                        }
                    }
                    break;
                case AUDIO:
                    preferences.setAutoUploadAudios(false);
                    if (preferences.isAutoUploadEnabled()) {
                        if (preferences.isAutoUploadAudios()) {
                            if (uploadsGroup.getMediaType() == MediaType2.AUDIO.getValue()) {
                                uri = audioUri;
                            }
                        }
                    }
                    break;
            }
            // No URI chosen: return the empty list without querying.
            if (uri == null) {
                return result;
            }
            // Bound in order to BUCKET_ID and DATE_ADDED; the folder's local path serves as the
            // bucket id, and the last-sync value is compared as stored.
            String[] selectionArgs = new String[]{
                    uploadsGroup.getLocalPath(),
                    uploadsGroup.getLastSync() + ""
            };

            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(uri, projection,
                    MediaStore.Images.Media.BUCKET_ID + "= ? AND " + MediaStore.Images.Media.DATE_ADDED + ">= ?", //SELECT
                    selectionArgs,
                    null
            );

            try {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    // Entries store the item's content URI, not a file path, as their local path.
                    Uri contentUri = Uri.withAppendedPath(uri, "" + id);

                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                    long time = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
                    Log.i(TAG, name + " time:" + time + " Date::" + new Date(time));
                    // removeExistingFile also drops the match from existingUploads, so each copy
                    // of a name in that list excludes one matching item.
                    if (!removeExistingFile(existingUploads, name)) {
                        if (isUploadableName(name)) {
                            FolderEntry entry = buildUpload(uploadsGroup, id, name, contentUri.toString());
                            result.add(entry);
                        }
                    }
                }
            } finally {
                // Closed in finally, so a failing row read still releases the cursor.
                cursor.close();
            }
        } catch (Exception e) {
            if (uri != null) {
                Log.e(TAG, uri.toString(), e);
            }
        }
        Log.i(TAG, "Type:" + mediaType + " Folder: " + uploadsGroup.getRemotePath() + " items:" + result.size());

        return result;
    }

    /**
     * Same source as observeAllUploads; observeActiveUploads combines it with the settings stream.
     */
    public Flowable observeQueuedUploads() {
        return database.getPlaceFileDao().observeAll();
    }

    @Override
    public Flowable observePendingCount() {
        return database.getPlaceFileDao().observeCount();
    }

    /**
     * Minutes, as deleteAllUploads reads it for both the retry check and the initial delay.
     */
    public int getUploadRetryTime() {
        return (int) remoteConfig.getLong("uploadRetryTime");
    }

    // Number of upload works that can still be scheduled
    public final synchronized int countRunningUploads() {
        // Prunes finished work from WorkManager's records before counting; get() blocks until the
        // tag query finishes.
        workManager.pruneWork();
        try {
            List<WorkInfo> scheduledWorkStatus = workManager.getWorkInfosByTag("AUTO_UPLOAD_TAG").get();
            if (!scheduledWorkStatus.isEmpty()) {
                int count = 0;
                for (WorkInfo workStatus : scheduledWorkStatus) {
                    if (!workStatus.getState().isFinished()) {
                        count++;
                    }
                }
                // For example, maxSyncWorks 5 with 2 unfinished works gives 3; more unfinished
                // works than the limit gives a negative value, which deleteAllUploads treats as
                // nothing to schedule.
                return getMaxSyncWorks() - count;
            } else {
                return getMaxSyncWorks(); //All Jobs Finished
            }
        } catch (Exception e) {
            Log.e(AutoUploadWorker.TAG, e.getLocalizedMessage());
            // On failure, reports no free slots, so deleteAllUploads schedules nothing.
            return 0;
        }
    }

    /**
     * Rejects hidden names and temporary or thumbnail suffixes, e.g. .nomedia or photo.jpg.tmp.
     */
    public final boolean isUploadableName(String name) {
        return !name.startsWith(".") && !name.endsWith(".tmp") && !name.endsWith(".temp") && !name.endsWith(".thumbnail");
    }

    /**
     * Every element must be an OCFile. Removes the first entry whose file name equals name and
     * returns true; a null or empty list returns false. The loop returns right after removing, so
     * iteration never continues over the changed list.
     */
    public final boolean removeExistingFile(List existingUploads, String name) {
        if (existingUploads != null && !existingUploads.isEmpty()) {
            for (Object obj : existingUploads) {
                OCFile file = (OCFile) obj;
                if (file.getFileName().contentEquals(name)) {
                    existingUploads.remove(file);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List getAllUploads() {
        return database.getRecentDao().getAll();
    }

    /**
     * Remote switch that, together with free slots, gates deleteAllUploads.
     */
    public boolean isUploadsEnabled() {
        return remoteConfig.getBoolean("enabledUploads");
    }

    /**
     * Cancels tagged upload works and empties the queue. It then pairs each stored folder with a
     * media folder whose thumbnail path ends the folder's remote path and whose path is empty or
     * equal to the folder's local path. A pair rewrites the local path from the media folder's
     * name and zeroes last sync, so the next scan sees every item again. Finally it enqueues the
     * first-sync and folder-sync chain.
     */
    @Override
    public void resetUploads() {
        workManager.cancelAllWorkByTag("AUTO_UPLOAD_TAG");//Cancel Ongoing Upload Works
        database.getPlaceFileDao().deleteAll();
        List groups = getAllUploads();
        List folders = queryMediaBuckets(2, true, true);
        for (Object data : groups) {
            SyncedFolder group = (SyncedFolder) data;
            for (Object mediaData : folders) {
                MediaFolder mediaFolder = (MediaFolder) mediaData;
                if (group.getRemotePath().endsWith(mediaFolder.getThumbnailPath()) && (mediaFolder.getPath() == null || mediaFolder.getPath().isEmpty() || group.getLocalPath().equals(mediaFolder.getPath()))) {
                    group.setLocalPath(mediaFolder.getName());
                    group.setLastSync(0L);//Reset Original Date
                    database.getRecentDao().update(group);
                    // Removing the paired media folder lets it pair at most once; the break right
                    // after keeps the inner loop from iterating the changed list.
                    folders.remove(mediaFolder);
                    break;
                }
            }
        }
        cancelByTag("");
    }

    /**
     * Changes settings only when photoBackup differs from the stored auto-upload value. Turning on
     * with force clears the finish-settings flag. Turning off sets that flag, clears the
     * screenshot settings, disables all folders and empties the queue. A snapshot is emitted only
     * on change, but onFinish completes in every case.
     */
    public final void applyBackupSettings(boolean photoBackup, boolean force, CompletableEmitter onFinish) {
        preferences.setFinishAutoUploadAsk(true);
        if (photoBackup != preferences.isAutoUploadEnabled()) {
            preferences.setAutoUploadEnabled(photoBackup);
            preferences.setFinishAutoUploadAsk(true);
            if (photoBackup) {
                if (force) {
                    preferences.setFinishAutoUploadSettings(false);
                }
            } else {
                preferences.setFinishAutoUploadSettings(true);
                preferences.setAutoUploadScreenshots(false);
                preferences.setScreenshotsPath("");
                setChargingOnly(false);
            }
            emitSettings();
        }
        onFinish.onComplete();
    }

    @Override
    public List getFailedUploads() {
        return database.getRecentDao().getEnabled();
    }

    /**
     * Writes the photos preference and pushes a snapshot; no works are restarted.
     */
    @Override
    public void setAutoRetry(boolean enable) {
        preferences.setAutoUploadPhotos(enable);
        emitSettings();
    }

    @Override
    public void resumeUploads() {
        //Replace the periodic Sync Folder Work
        androidx.work.PeriodicWorkRequest syncFoldersManual = new androidx.work.PeriodicWorkRequest.Builder(SyncFolderWorker.class, 5L, TimeUnit.MINUTES).build();
        workManager.enqueueUniquePeriodicWork("SYNC_FOLDER_UNIQUE_WORK", androidx.work.ExistingPeriodicWorkPolicy.REPLACE, syncFoldersManual);
    }

    /**
     * Only cancels the periodic free-space check.
     */
    @Override
    public void pauseUploads() {
        workManager.cancelUniqueWork("CHECK_DEVICE_FREE_SPACE_WORK");
    }

    @Override
    public void setNotifyOnly(boolean enable) {
        notifyOnly = enable;
        emitSettings();
    }

    /**
     * Does nothing until settingsObservable has a subscriber. Otherwise it builds a new ViewFlags
     * in which the constructor flag is auto upload, visible is Wi-Fi, expanded is screenshots,
     * checked is photos, active is videos, hidden is charging and selected is notifyOnly;
     * consumers must read the fields with this mapping.
     */
    public void emitSettings() {
        if (statusEmitter != null) {
            ViewFlags innerSettings = new ViewFlags(preferences.isAutoUploadEnabled());
            innerSettings.setVisible(preferences.isAutoUploadWifiEnabled());
            innerSettings.setExpanded(preferences.isAutoUploadScreenshots());
            innerSettings.setChecked(preferences.isAutoUploadPhotos());
            innerSettings.setActive(preferences.isAutoUploadVideos());
            innerSettings.setHidden(preferences.isAutoUploadCharging());
            innerSettings.setSelected(notifyOnly);
            statusEmitter.onNext(innerSettings);
        }
    }

    /**
     * Writes the Wi-Fi preference, cancels the tagged upload works and restarts the periodic
     * folder sync, so works enqueued from then on get the new network constraint.
     */
    @Override
    public void setMetered(boolean enable) {
        preferences.setAutoUploadWifiEnabled(enable);
        restartSync();
        emitSettings();
    }

    public void resetUploadQueue() {
        database.getPlaceFileDao().resetInterrupted();
    }

    /**
     * Writes the folder row; a disabled folder also has the queue rows addressed by its id
     * deleted.
     */
    @Override
    public void insertGroup(SyncedFolder upload) {
        database.getRecentDao().update(upload);
        if (!upload.isEnabled()) {
            database.getPlaceFileDao().deleteById(upload.getId());
        }
    }

    public SyncedFolder insertFolder(SyncedFolder group) {
        // Stores the generated row id back on the object, so later updates and deletes address
        // that row.
        group.setId(database.getRecentDao().insert(group));
        return group;
    }

    @Override
    public void deleteGroup(SyncedFolder upload) {
        database.getRecentDao().update(upload);
    }

    /**
     * Cancels the tagged upload works, then replaces the periodic folder-sync work.
     */
    public void restartSync() {
        workManager.cancelAllWorkByTag("AUTO_UPLOAD_TAG");//Cancel Ongoing Upload Works
        resumeUploads();
    }

    @Override
    public void setRoaming(boolean enable) {
        preferences.setAutoUploadVideos(enable);
        emitSettings();
    }

    @Override
    public void markUploadFailed(FolderEntry fileEntity) {
        // Stores the cancel status, which deleteAllUploads's retry-delay branch does not check;
        // that branch only handles UPLOAD_FAILED.
        fileEntity.setStatus(UploadStatusWithCancel.UPLOAD_CANCEL);
        database.getPlaceFileDao().update(fileEntity);
    }

    /**
     * Same as scheduleWork with the force argument set to true.
     */
    @Override
    public Completable observeWork(boolean includeSubfolders) {
        return scheduleWork(includeSubfolders, true);
    }

    /**
     * Concatenates the image, video and audio scans in that order. All three share the files list,
     * so a name consumed by one scan is gone for the next.
     */
    @Override
    public List filterByGroup(SyncedFolder uploadsGroup, List files) {
        List result = new ArrayList();
        List images = scanMediaType(uploadsGroup, files, MediaType2.IMAGE);
        result.addAll(images);
        List videos = scanMediaType(uploadsGroup, files, MediaType2.VIDEO);
        result.addAll(videos);
        List audios = scanMediaType(uploadsGroup, files, MediaType2.AUDIO);
        result.addAll(audios);
        return result;
    }

    /**
     * Emits once both sources have emitted, then on every change to either; the settings
     * snapshot's index carries the queue size.
     */
    @Override
    public Flowable observeActiveUploads() {
        return Flowable.combineLatest(
                settingsObservable, observeQueuedUploads(),
                (settings, queued) -> applyPendingCount((ViewFlags) settings, (List) queued));
    }

    @Override
    public void cancelByTag(String directory) {
        //Run a first sync followed by a folder sync for the given path
        androidx.work.Data data = new androidx.work.Data.Builder()
                .putString("LOCAL_PATH", directory)
                .build();

        androidx.work.OneTimeWorkRequest contentWork = new androidx.work.OneTimeWorkRequest.Builder(FirstSyncWorker.class)
                .setInputData(data)
                .addTag("FIRST_SYNC_TAG")
                .build();

        androidx.work.OneTimeWorkRequest scanWork = new androidx.work.OneTimeWorkRequest.Builder(SyncFolderWorker.class)
                .setInputData(data)
                .build();

        // The folder sync starts only after the first sync succeeds; both read the same LOCAL_PATH
        // input.
        workManager.beginWith(contentWork)
                .then(scanWork)
                .enqueue();
    }

    /**
     * Writes the charging preference, then restarts sync and emits a snapshot, as setMetered does.
     */
    @Override
    public void setCompressed(boolean compress) {
        preferences.setAutoUploadCharging(compress);
        restartSync();
        emitSettings();
    }

    /**
     * Writes the screenshots preference, then restarts sync and emits a snapshot.
     */
    @Override
    public void setSilent(boolean silent) {
        preferences.setAutoUploadScreenshots(silent);
        restartSync();
        emitSettings();
    }

    @Override
    public void startUpload(FolderEntry upload) {
        database.getPlaceFileDao().update(upload);
    }

    /**
     * Lazy: applyBackupSettings runs only when the returned Completable is subscribed, and again
     * on each subscription. The second argument becomes force.
     */
    @Override
    public Completable scheduleWork(boolean photoBackup, boolean wifiOnly) {
        return Completable.create(
                (CompletableEmitter e) -> applyBackupSettings(photoBackup, wifiOnly, e)
        );
    }

    /**
     * The period is score units. KEEP leaves an existing schedule untouched, so a later score
     * change has no effect until the work is cancelled, for example by pauseUploads.
     */
    public final void enqueueFreeSpaceCheck(int score, TimeUnit units, CompletableEmitter emitter) {
        androidx.work.PeriodicWorkRequest freeSpaceCheckWork = new androidx.work.PeriodicWorkRequest.Builder(CheckFreeSpaceWorker.class, score, units)
                .setInitialDelay(5L, TimeUnit.MINUTES)
                .build();

        workManager.enqueueUniquePeriodicWork("CHECK_DEVICE_FREE_SPACE_WORK", androidx.work.ExistingPeriodicWorkPolicy.KEEP, freeSpaceCheckWork);
        emitter.onComplete();
    }

    /**
     * Enqueues a free-space check every score days on the io scheduler; completion and errors are
     * both ignored.
     */
    @Override
    public void setListener(UsageRecord usageRecord) {
        int score = usageRecord.getScore();
        Completable.create(
                (CompletableEmitter e) -> enqueueFreeSpaceCheck(score, TimeUnit.DAYS, e)
        ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //Nothing to do
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Enqueues the daily contact backup only while the user's automatic-backup flag is set; KEEP
     * preserves an existing schedule. The emitter completes either way.
     */
    public final void enqueueContactBackup(CompletableEmitter emitter) {
        boolean isBackingUp = database.getFileTree().isAutomaticBackup(accountProvider.getUserId());
        if (isBackingUp) {
            androidx.work.PeriodicWorkRequest contactWorkRequest = new androidx.work.PeriodicWorkRequest.Builder(ContactBackupWorker.class, 1L, TimeUnit.DAYS).build();
            workManager.enqueueUniquePeriodicWork("CONTACT_UNIQUE_WORK", androidx.work.ExistingPeriodicWorkPolicy.KEEP, contactWorkRequest);
        }
        emitter.onComplete();
    }

    @Override
    public void retryFailed(FolderEntry upload) {
        database.getPlaceFileDao().update(upload);
    }

    @Override
    public void stopWorkers() {
    }

    /**
     * Runs enqueueContactBackup on the io scheduler; the outcome, including any error, is ignored.
     */
    @Override
    public void startWorkers() {
        Completable.create(this::enqueueContactBackup)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public Flowable observeQueue() {
        return database.getRecentDao().observeAll();
    }

    /**
     * Writes four preferences without restarting works or emitting a snapshot, so subscribers see
     * them only after the next emitSettings call.
     */
    @Override
    public void configureConstraints(boolean isFromDate, boolean isFileSelection, boolean isSubFolders, boolean isSwitchVersion) {
        preferences.setAutoUploadPhotos(isFromDate);
        preferences.setAutoUploadVideos(isFileSelection);
        preferences.setAutoUploadWifiEnabled(isSubFolders);
        preferences.setAutoUploadCharging(isSwitchVersion);
    }

    /**
     * Create callback for settingsObservable: keeps the subscriber's emitter and sends it the
     * current snapshot at once.
     */
    public final void onStatusEmitted(FlowableEmitter onEmitter) {
        statusEmitter = onEmitter;
        emitSettings();
    }
}
