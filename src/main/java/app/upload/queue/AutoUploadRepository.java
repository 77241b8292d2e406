/*
 * Keeps media-folder auto-upload in step with stored settings, a Room database and WorkManager.
 * Setting changes write PreferenceStoreContract, restart the periodic folder sync and push a fresh
 * SyncFlags snapshot through stateFlow. observeProgress adds a pending count to each snapshot.
 * queryRemoteFiles reconciles MediaStore folders with stored RemoteItem rows, and
 * getEntriesForGroup turns a folder's new media into pending ShareInfo rows. reset then moves
 * pending rows into upload work chains, limited by the free slots from countRunningUploads.
 * database and workManager are injected after construction and must be set before any method uses
 * them.
 */
package app.upload.queue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.selbelor.android.R;
import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.network.work.AutoUploadWorker;
import com.brivivel.android.data.network.work.CheckFreeSpaceWorker;
import com.brivivel.android.data.network.work.ContactBackupWorker;
import com.brivivel.android.data.network.work.FirstSyncWorker;
import com.brivivel.android.data.network.work.RequestAutoUploadWorker;
import com.brivivel.android.data.network.work.SyncFolderWorker;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.account2.AccountProvider;
import app.search.model.MediaType2;
import app.search.model.RemoteItem;
import app.search.model.ShareInfo;
import app.prefs.PreferenceStoreContract;
import app.drive.share.version.VersionInfo;
import app.sync.flags.SyncFlags;
import app.media.MediaFolder;
import app.media.MediaFolderScanner;
import app.search.group.SearchGroup;
import app.upload2.UploadStatusWithCancel;
import app.util3.FileUtils;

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
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AutoUploadRepository implements UploadRepository {

    public static final String TAG = AutoUploadRepository.class.getSimpleName();
    public static final Uri IMAGES_URI = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri AUDIO_URI = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEO_URI = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * These MediaStore.Images constants name columns shared by every media table, so the same
     * projection also serves the audio and video URIs queried below.
     */
    public static final String[] MEDIA_PROJECTION = {
            MediaStore.Images.Media.DATA, // _DATA,
            MediaStore.Images.Media._ID, // _ID,
            MediaStore.Images.Media.DISPLAY_NAME, // _DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED // DATE_ADDED
    };

    public final Context context;
    public final AccountProvider session;
    public PreferenceStoreContract settings;
    /**
     * database and workManager are not set by the constructor; AutoUploadRepositoryMembersInjector
     * assigns them, and until then any method that uses them throws NullPointerException.
     */
    public AppRoomDatabase database;
    public WorkManager workManager;
    /**
     * Null until stateFlow is first subscribed; each new subscription overwrites it, so
     * notifyState reaches only the most recent subscriber.
     */
    public FlowableEmitter<SyncFlags> stateEmitter;
    public Flowable<SyncFlags> stateFlow;
    /** Set by setCompressed and carried as pending in every snapshot notifyState emits. */
    public boolean compressed;

    public AutoUploadRepository(Context context, AccountProvider session, PreferenceStoreContract settings) {
        this.context = context;
        this.session = session;
        this.settings = settings;
        // The create callback runs once per subscriber and only stores the emitter; LATEST keeps
        // just the newest undelivered snapshot when a subscriber falls behind.
        stateFlow = Flowable.create(this::onStateEmitterReady, BackpressureStrategy.LATEST);
    }

    /**
     * Emitting right away gives a new subscriber the current settings without waiting for the next
     * change.
     */
    private void onStateEmitterReady(FlowableEmitter<SyncFlags> emitter) throws Exception {
        stateEmitter = emitter;
        notifyState();
    }

    /**
     * Always marks the first-ask step done, but writes the rest only when enabled differs from the
     * stored flag, so repeating the same choice emits nothing. Enabling with finishSetup true
     * marks the settings screen unfinished. Disabling also turns off roaming and screenshots,
     * clears the screenshot path and turns off folder notifications, which also clears every
     * queued upload entry. The emitter completes in both cases.
     */
    private void applyAutoUploadState(boolean enabled, boolean finishSetup, CompletableEmitter completable) throws Exception {
        settings.setFinishAutoUploadAsk(true);
        if(enabled != settings.isAutoUploadEnabled()){
            settings.setAutoUploadEnabled(enabled);
            settings.setFinishAutoUploadAsk(true);
            if(enabled && finishSetup)
                settings.setFinishAutoUploadSettings(false);
            else if(!enabled) {
                settings.setFinishAutoUploadSettings(true);
                settings.setAutoUploadRoamingEnabled(false);
                settings.setAutoUploadScreenshotsEnabled(false);
                settings.setAutoUploadScreenshotsPath("");
                setNotificationsEnabled(false);
            }
            notifyState();
        }
        completable.onComplete();
    }

    /**
     * Schedules CheckFreeSpaceWorker every level units under a fixed unique name; with KEEP an
     * already scheduled request stays as it is, so a new interval does not replace an existing
     * schedule.
     */
    private void enqueueFreeSpaceWork(int level, TimeUnit units, CompletableEmitter completable) throws Exception {
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder( CheckFreeSpaceWorker.class,level,units)
                        .setInitialDelay(5,TimeUnit.MINUTES)
                        .build();
        workManager.enqueueUniquePeriodicWork("CHECK_DEVICE_FREE_SPACE_WORK", ExistingPeriodicWorkPolicy.KEEP,request);
        completable.onComplete();
    }

    /**
     * Schedules the daily ContactBackupWorker only when the current user's contact backup flag is
     * on; with KEEP an existing daily schedule keeps its timing. The emitter completes either way.
     */
    private void enqueueContactBackup(CompletableEmitter completable) throws Exception {
        if(database.getFileTree().isAutomaticBackup(session.getUserId())) {
            PeriodicWorkRequest request =
                    new PeriodicWorkRequest.Builder( ContactBackupWorker.class,1,TimeUnit.DAYS)
                            .build();
            workManager.enqueueUniquePeriodicWork("CONTACT_UNIQUE_WORK", ExistingPeriodicWorkPolicy.KEEP,request);
        }
        completable.onComplete();
    }

    /**
     * Static so UploadCountMapper can call it; it mutates and returns the same SyncFlags, so 3
     * pending entries give a counter of 3.
     */
    public static SyncFlags applyPendingCount(SyncFlags fileSyncFlags, java.util.List pendingUploads) throws Exception {
        fileSyncFlags.setCounter(pendingUploads.size());
        return fileSyncFlags;
    }

    /**
     * A no-op until something subscribes to stateFlow. Each call builds a new SyncFlags from
     * persisted settings, with this mapping: Wi-Fi only to visible, roaming to locked, screenshots
     * to dirty; pending comes from setCompressed. Readers must decode the flags with the same
     * mapping.
     */
    public void notifyState(){

        if(stateEmitter != null) {
            SyncFlags flags = new SyncFlags(settings.isAutoUploadEnabled());
            flags.setVisible(settings.isAutoUploadWifiEnabled());
            flags.setLocked(settings.isAutoUploadRoamingEnabled());
            flags.setDirty(settings.isAutoUploadScreenshotsEnabled());
            flags.setPending(compressed);
            stateEmitter.onNext(flags);
        }

    }

   @Override
    public void setAutoUploadEnabled(boolean enabled) {
        settings.setAutoUploadRoamingEnabled(enabled);
        // The folder sync is restarted before subscribers are notified, so its next run already
        // uses the changed setting.
        restartFolderSync();
        notifyState();
    }
    
    @Override
    public void setShowHiddenFiles(boolean enabled) {
        settings.setAutoUploadWifiEnabled(enabled);
        restartFolderSync();
        notifyState();
    }

    @Override
    public List<RemoteItem> getUploads() {
        return database.quotaDao().getEnabled();
    }

    @Override
    public void setSortOrder(VersionInfo sort) {
        // The level is used as a number of days, so a level of 7 schedules the free-space check
        // weekly.
        int level = sort.getLevel();
        TimeUnit unit = TimeUnit.DAYS;
        Completable.create(emitter -> enqueueFreeSpaceWork(level, unit, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    @Override
    public void addUploadEntry(ShareInfo item) {
        database.releaseDao().insert(item);
    }

    /**
     * REPLACE drops any current SYNC_FOLDER_UNIQUE_WORK schedule and registers a new 5-minute one;
     * restartFolderSync relies on this to apply changed settings.
     */
    @Override
    public void clearAll() {
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(SyncFolderWorker.class, 5, TimeUnit.MINUTES)
                        .build();
        workManager.enqueueUniquePeriodicWork("SYNC_FOLDER_UNIQUE_WORK", ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    @Override
    public void removeUploadEntry(ShareInfo item) {
        database.releaseDao().delete(item);
    }

    @Override
    public void addUploadGroup(RemoteItem upload) {
        // Updates an existing row only; folders with no stored id go through assignFolderId, which
        // inserts.
        database.quotaDao().update(upload);
    }

    @Override
    public void clearGroups() {
        // Uses the same unique name that enqueueFreeSpaceWork schedules under, passing it to
        // workManager.cancelUniqueWork.
        workManager.cancelUniqueWork("CHECK_DEVICE_FREE_SPACE_WORK");
    }

    @Override
    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
        notifyState();
    }

    @Override
    public void updateUploadEntry(ShareInfo item) {
        database.releaseDao().update(item);
    }

    @Override
    public Completable observeEnabled(boolean firstAsk) {
        // Passes true as the second flag, so turning auto-upload on by this path also marks the
        // settings screen unfinished.
        return observeFiltered(firstAsk, true);
    }

    @Override
    public Flowable<SyncFlags> observeProgress() {
        // Pairs each settings snapshot from stateFlow with the stored upload list;
        // UploadCountMapper copies the list size into the snapshot's counter.
        return Flowable.combineLatest(stateFlow,getUploadFilesFlow(), UploadCountMapper.INSTANCE);
    }

    /**
     * Runs FirstSyncWorker and then SyncFolderWorker, both given LOCAL_PATH. In a WorkManager
     * chain the second request starts only after the first succeeds.
     */
    @Override
    public void setFolder(String localPath) {
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putString("LOCAL_PATH", localPath);
        Data data = dataBuilder.build();

        OneTimeWorkRequest request1 =
                new OneTimeWorkRequest.Builder (FirstSyncWorker.class)
                        .setInputData(data).addTag("FIRST_SYNC_TAG" )
                .build();
        OneTimeWorkRequest request2 =
                new OneTimeWorkRequest.Builder (SyncFolderWorker.class)
                        .setInputData(data)
                        .build();
        workManager.beginWith(request1)
                .then(request2)
                .enqueue();
    }

    @Override
    public void setScreenshotsEnabled(boolean enabled) {
        settings.setAutoUploadScreenshotsEnabled(enabled);
        restartFolderSync();
        notifyState();
    }

    @Override
    public Completable observeFiltered(boolean firstAsk, boolean isSettingsWifi) {
        // Nothing is written until the Completable is subscribed, and every subscription runs
        // applyAutoUploadState again.
        return Completable.create(emitter -> applyAutoUploadState(firstAsk, isSettingsWifi,emitter));
    }

    /**
     * Reconciles device media folders with stored rows. Each device folder becomes a RemoteItem at
     * source/name for the current user; stored rows are reused and new ones are inserted. Rows
     * left with no device folder are deleted along with their upload entries. Returns one
     * SearchGroup per device folder, in scan order.
     */
    @Override
    public List<SearchGroup> queryRemoteFiles(boolean showNotifications, String source, int count) {
        List<SearchGroup> itemsList = new ArrayList<>();
        List<RemoteItem> storedEntries;
        List<MediaFolder> deviceFolders = queryMediaFolders(count);
        storedEntries = getGroups();
        for (MediaFolder deviceFolder : deviceFolders) {
            RemoteItem newUploadEntry = new RemoteItem(deviceFolder.getBucketId(),source+"/"+deviceFolder.getDisplayName(), session.getUserId(), false);
            // indexOf relies on RemoteItem.equals; a matched row is removed from storedEntries, so
            // after the loop only rows without a device folder remain.
            int index = storedEntries.indexOf(newUploadEntry);
            if(index >= 0)
                newUploadEntry = storedEntries.remove(index);
            // This only ever turns notify on: a stored row keeps its own value when
            // showNotifications is false, and paths containing the excluded folder-name resource
            // are never switched on here.
            if(showNotifications && !newUploadEntry.getPath().contains(context.getString(R.string.whatsapp_folder)))
                newUploadEntry.setFavorite(true);
            //a folder that is not stored yet gets its id from the database
            if(index == -1){
                newUploadEntry = assignFolderId(newUploadEntry);
            }else{
                addUploadGroup(newUploadEntry);
            }
            itemsList.add(new SearchGroup(newUploadEntry, deviceFolder));
        }
        // Stored folders that no longer exist on the device are removed, queued uploads first.
        if(!storedEntries.isEmpty()){
            for (RemoteItem entry : storedEntries) {
                removeFolder(entry);
            }
        }
        return itemsList;
    }

    @Override
    public void refresh() {
        // Same fire-and-forget pattern as setSortOrder; the backup is scheduled only when the
        // per-user flag is on.
        Completable.create(emitter -> enqueueContactBackup(emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    @Override
    public void removeUploadGroup(RemoteItem upload) {
        database.quotaDao().update(upload);
        if(!upload.isFavorite())
            database.releaseDao().deleteByFolder(upload.getRowId());
    }

    @Override
    public List<ShareInfo> getEntriesForGroup(RemoteItem upload, List<OCFile> localFiles) {
        List<ShareInfo> localOnly = new ArrayList<>();
        localOnly.addAll(queryMediaFiles(upload, localFiles,MediaType2.IMAGE));
        localOnly.addAll(queryMediaFiles(upload, localFiles,MediaType2.VIDEO));
        localOnly.addAll(queryMediaFiles(upload, localFiles,MediaType2.AUDIO));
        return localOnly;
    }

    @Override
    public Flowable<List<RemoteItem>> observeGroups() {
        return database.quotaDao().getAllFlow();
    }

    @Override
    public synchronized void reset() {
        // Free slots out of 4, also passed to getPending; 0, which includes the error case,
        // schedules nothing.
        int worker = countRunningUploads();
        Log.i(AutoUploadWorker.TAG,"Works Available:"+worker);
        if(worker>0){
            if(worker == 4)
                //No upload work is running, so files left in progress are reset
                resetUploadingFiles();
            List<ShareInfo> filesList = database.releaseDao().getPending(worker);
            if(!filesList.isEmpty()) {
                Data.Builder workData;
                for (ShareInfo file : filesList) {
                    workData = new Data.Builder();
                    workData.putLong("UPLOAD_ID", file.getShareId());
                    Log.i(AutoUploadWorker.TAG, "Schedule File:" + file.getOwnerName());
                    // a file that failed less than five minutes ago is retried with a delay
                    boolean delayed = file.getPermissions() == UploadStatusWithCancel.UPLOAD_FAILED && new Date().getTime() - file.getFileId() < TimeUnit.MINUTES.toMillis(5);
                    // The delay decision above reads the old status, so this overwrite must come
                    // after it; the row is saved before its work is enqueued.
                    file.setPermissions(UploadStatusWithCancel.UPLOAD_IN_PROGRESS);
                    database.releaseDao().update(file);
                    boolean isWifiOnly = settings.isAutoUploadWifiEnabled();
                    boolean isRoamingAllowed = settings.isAutoUploadRoamingEnabled();

                    Constraints.Builder builder = new Constraints.Builder();
                    // Wi-Fi only takes precedence: Wi-Fi only gives UNMETERED, otherwise allowed
                    // roaming gives CONNECTED, and the default is NOT_ROAMING.
                    builder.setRequiredNetworkType(isWifiOnly?NetworkType.UNMETERED:isRoamingAllowed?NetworkType.CONNECTED:NetworkType.NOT_ROAMING);
                    Constraints constraints = builder.build();
                    WorkRequest.Builder requestBuilder =
                            new OneTimeWorkRequest.Builder(AutoUploadWorker.class)
                            .setInputData(workData.build())
                            .setConstraints(constraints)
                            .addTag("AUTO_UPLOAD_TAG");
                    if(delayed) {
                        Log.i(AutoUploadWorker.TAG, "Adding Delay to Work");
                        requestBuilder.setInitialDelay(5,TimeUnit.MINUTES);
                    }
                    // Each file gets its own two-step chain, in which RequestAutoUploadWorker runs
                    // only after the upload work succeeds.
                    OneTimeWorkRequest nextWorkRequest =
                            new OneTimeWorkRequest.Builder(RequestAutoUploadWorker.class)
                                    .build();
                    WorkManager.getInstance(context)
                            .beginWith((OneTimeWorkRequest) requestBuilder.build())
                            .then(nextWorkRequest)
                            .enqueue();
                }
            }else{
                Log.i(AutoUploadWorker.TAG,"There's no Pending Files");
            }

        }

    }

    @Override
    public void setPaused(boolean isPaused) {
        database.getFileTree().setAutomaticBackup(session.getUserId(), isPaused);
        if(isPaused)
            refresh();
        else
            workManager.cancelUniqueWork("CONTACT_UNIQUE_WORK");
    }

    /**
     * The insert returns the new row id; it is written back so later updates and deleteByFolder
     * calls target this row.
     */
    public RemoteItem assignFolderId(RemoteItem folder) {
        folder.setRowId(database.quotaDao().insert(folder));
        return folder;
    }

    @Override
    public List<RemoteItem> getGroups() {
        return database.quotaDao().getAll();
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        database.quotaDao().setAllEnabled(enabled);
        if(!enabled)
            database.releaseDao().clear();
    }

    @Override
    public void clear(){

        workManager.cancelAllWorkByTag("AUTO_UPLOAD_TAG");
        database.releaseDao().clear();

        List<RemoteItem> folders = getGroups();
        List<MediaFolder> deviceFolders = queryMediaFolders(2);
        for (RemoteItem folder : folders) {
            for (MediaFolder deviceFolder : deviceFolders) {
                if(folder.getPath().endsWith(deviceFolder.getDisplayName())){
                    if(!(deviceFolder.getPath() != null && !deviceFolder.getPath().isEmpty()) || folder.getName().equals(deviceFolder.getPath())){
                        folder.setName(deviceFolder.getBucketId());
                        folder.setModifiedTime(0);
                        database.quotaDao().update(folder);
                        // Removing from the list being iterated works only because break follows
                        // at once; it also stops one device folder from being claimed by two
                        // stored folders.
                        deviceFolders.remove(deviceFolder);
                        break;
                    }
                }
            }
        }

        // Starts the first-sync then folder-sync chain with an empty LOCAL_PATH.
        setFolder("");

    }

    @Override
    public void updateEntries(List<ShareInfo> entries) {
        database.releaseDao().updateAll(entries);
    }

    /**
     * Passes the upload tag to workManager.cancelAllWorkByTag, then re-registers the periodic folder sync with
     * REPLACE.
     */
    public void restartFolderSync() {
        workManager.cancelAllWorkByTag("AUTO_UPLOAD_TAG");
        clearAll();
    }

    /**
     * Builds a pending entry: the content URI goes into ownerName, the folder id into expiryDate
     * and the folder path into path. The remote target comes from FileUtils.joinPath with
     * the folder's remote path plus a slash and the file name.
     */
    public ShareInfo createUploadFile(RemoteItem remoteItem, long id, String name, String uriString) {

        String newRemotePath = remoteItem.getPath()+"/";

        ShareInfo uploadFile = new ShareInfo();
        uploadFile.setOwnerName(uriString);
        uploadFile.setExpiryDate(remoteItem.getRowId());
        uploadFile.setPath(remoteItem.getPath());
        uploadFile.setUrl(FileUtils.joinPath(newRemotePath, name));
        uploadFile.setPermissions(UploadStatusWithCancel.UPLOAD_PENDING);

        return uploadFile;
    }

    @Override
    public ShareInfo getEntry(long id) {
        return database.releaseDao().getById(id);
    }

    /**
     * Queued entries are deleted by folder id before the folder row itself.
     */
    public void removeFolder(RemoteItem entry) {
        database.releaseDao().deleteByFolder(entry.getRowId());
        database.quotaDao().delete(entry);
    }

    public void resetUploadingFiles() {
        database.releaseDao().resetUploading();
    }

    /**
     * count passes unchanged to MediaFolderScanner.queryFolders; queryRemoteFiles forwards its own
     * count and clear uses 2.
     */
    public List<MediaFolder> queryMediaFolders(int count) {
        return MediaFolderScanner.queryFolders(context.getContentResolver(), count);
    }

    /**
     * Queries one MediaStore table for rows in the folder's bucket added at or after its since
     * date. It skips names already in localFiles and hidden or temporary names. An unknown type
     * gives an empty list; any exception is logged and returns what was collected so far.
     */
    public List<ShareInfo> queryMediaFiles(RemoteItem upload, List<OCFile> localFiles, MediaType2 type) {
        List<ShareInfo> localOnly = new ArrayList<>();
        Uri destination = null;
        try {
            switch (type){
                case IMAGE -> destination = IMAGES_URI;
                case VIDEO -> destination = VIDEO_URI;
                case AUDIO -> destination = AUDIO_URI;
            }

            if(destination == null){
                return localOnly;
            }
            Cursor imagesCursor = context.getContentResolver().query(
                    destination,
                    MEDIA_PROJECTION, // Which columns to return
                    MediaStore.Images.Media.BUCKET_ID + "= ? AND " + MediaStore.Images.Media.DATE_ADDED + ">= ?", // Which rows to return
                    new String[] {upload.getName(),upload.getModifiedTime()+""}, // Selection arguments
                    null);         // Ordering
            while (imagesCursor.moveToNext()) {
                int id = imagesCursor.getInt(imagesCursor.getColumnIndex(MediaStore.Images.Media._ID));
                // Appends the row id to the table URI, so row 42 in the image table becomes the
                // images URI followed by /42.
                Uri fileUri = Uri.withAppendedPath(destination,id+"");
                String name = imagesCursor.getString(imagesCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                long time = imagesCursor.getLong(imagesCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                android.util.Log.i(TAG,name+" time:"+time+" Date::"+new Date(time));
                // The existence check runs first and consumes a matching local file even when the
                // name is then rejected.
                if(removeExistingFile(localFiles,name) || !isUploadableName(name))
                    continue;
                localOnly.add(createUploadFile(upload, id, name, fileUri.toString()));
            }
            imagesCursor.close();
        } catch (Exception e) {
            if(destination != null)
                Log.e(TAG, destination.toString(), e);
        }
        Log.i(TAG,"Type:"+type+" Folder: "+upload.getPath()+" items:"+ localOnly.size());
        return localOnly;
    }

    public Flowable<List<ShareInfo>> getUploadFilesFlow() {
        return database.releaseDao().observeAll();
    }
    /**
     * Counts entries in the upload-tagged work list whose getState().isFinished() check is false and returns 4
     * minus that count. So 3 such entries give 1 free slot, an empty list gives 4, and any
     * exception, including from get(), gives 0.
     */
    public final synchronized int countRunningUploads(){
        workManager.pruneWork();
        try {
            List<WorkInfo> works = workManager.getWorkInfosByTag("AUTO_UPLOAD_TAG").get();
            if(!works.isEmpty()){
                int counter = 0;
                for (WorkInfo work : works) {
                    if(!work.getState().isFinished())
                        counter++;
                }
                return 4 - counter;
            }else{
                return 4;
            }
        } catch (Exception e) {
            Log.e(AutoUploadWorker.TAG,e.getLocalizedMessage());
        }
        return 0;
    }

    /**
     * Rejects hidden names and temporary or thumbnail suffixes: ".nomedia" and "x.tmp" are
     * refused, "img.jpg" passes. The check is case-sensitive, so "x.TMP" passes.
     */
    public final boolean isUploadableName(String name) {
        return !(name.startsWith(".") || name.endsWith(".tmp") || name.endsWith(".temp") || name.endsWith(".thumbnail"));
    }

    /**
     * Removes the first local file with exactly this name and returns true; returning right after
     * the removal keeps the for-each loop from failing. A null or empty list returns false. The
     * caller's list is modified.
     */
    public final boolean removeExistingFile(List<OCFile> existingFiles, String name){
        if(existingFiles != null && !existingFiles.isEmpty()) {
            for (OCFile file : existingFiles) {
                if (file.getFileName().contentEquals(name)) {
                    existingFiles.remove(file);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void setFirstSync(boolean firstSync) {
        settings.getCookiePreferences().edit().putBoolean("PREF_FIRST_SYNC", firstSync).apply();
    }

    @Override
    public List<ShareInfo> getPendingUploads() {
        // getPending's argument is the row limit, so this returns every waiting entry.
        return database.releaseDao().getPending(Integer.MAX_VALUE);
    }
}
