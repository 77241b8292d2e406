/*
 * Serves as the app's file and account repository. It holds the Room database, remote API,
 * preferences, account store and upload and download helpers, exposes them through getters, and
 * builds Rx streams. Most observe methods wrap Flowable.create around a start callback that
 * constructs a LoadingResource task pairing a local flow with a remote fetch. observeHome instead
 * returns one shared, replaying stream fed by attachEmitter and setSharesStore. The class also
 * runs the first-run storage migration, resolves a file's public link, and wipes account data
 * after the account is removed.
 */
package app.repository;

import account.AccountStore;
import android.accounts.Account;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import app.analytics.EventTracker;
import account2.AccountFailureException;
import app.data.remote.FileTransferApi;
import app.data.remote.RemoteFileApi;
import app.dav.FileUtils;
import app.download.DownloadService;
import app.webdav.exception.ApiException;
import app.webdav.exception.UnauthorizedException;
import app.data.FileDataSource;
import app.db.model.FolderRequest;
import app.offline.OfflineFilesSource;
import app.mappers.AccountMapper;
import app.account.AccountInfo;
import app.drive.notification.NotificationHelper;
import app.prefs.PrefsStore;
import referencestore.ReferenceStore;
import app.share.ShareType;
import net.remote.RemoteShare;
import net.remote.ShareCreateResponse;
import net.remote.ShareFileResponse;
import net.remote.ShareListData;
import app.upload2.UploadManager;
import app.upload2.UploadStorage;
import net.model.CapabilityState;
import net.model.NotificationList;
import net.model.UserInfo;
import net.model.UserQuota;
import app.util3.FileSorter;

import com.selbelor.android.R;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.references.ReferencePersistenceDB;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.data.db.room.model.Place;
import com.brivivel.android.ui.search.category.model.SearchObject;
import com.brivivel.android.ui.widget.RecentFilesWidget;
import com.brivivel.android.ui.widget.quota.QuotaWidget;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FileRepositoryImpl implements FileDataAccess {
    public static final String TAG = FileRepositoryImpl.class.getSimpleName();
    public final io.reactivex.subjects.PublishSubject<Object> rxBus = io.reactivex.subjects.PublishSubject.create();
    public final Context context;
    public final AccountStore accountManager;
    public final PrefsStore preferences;
    public final RemoteFileApi remoteDataSource;
    public final AppRoomDatabase localDataSource;
    public final UploadStorage dbCleaner;
    public final UploadManager storageManager;
    public final FileTransferApi syncHelper;
    public final DownloadService filePathResolver;
    public final OfflineFilesSource settingsProvider;
    public final NotificationHelper notificationHelper;
    public final EventTracker appConfig;
    public final ReferenceStore referenceStore;
    /**
     * linkUrl and linkPassword start empty. They are overwritten with the owner id and owner email
     * from the latest share list fetched by resolveFileShare or ShareSyncTask. getBaseFolderPath
     * and getServerUrl return them as they are.
     */
    public String linkUrl = "";
    public String linkPassword = "";
    /**
     * Built once in the constructor; every observeHome call returns this same instance.
     */
    public Flowable initObservable;
    /**
     * Null until a first subscriber reaches attachEmitter. setSharesStore calls onNext on it, so
     * it needs a live subscription to observeHome first. After all subscribers leave and a new one
     * arrives, refCount reconnects and attachEmitter replaces it.
     */
    public FlowableEmitter emitter;
    /**
     * getFolderList hands out this same list instance on every call.
     */
    public List listItems = new ArrayList();


    public FileRepositoryImpl(final Context context,
                              PrefsStore preferences, AccountStore accountManager, RemoteFileApi remoteDataSource,
                              UploadManager storageManager, final UploadStorage dbCleaner,
                              DownloadService filePathResolver, AppRoomDatabase localDataSource,
                              FileTransferApi syncHelper, OfflineFilesSource settingsProvider, EventTracker appConfig,
                              NotificationHelper notificationHelper, ReferencePersistenceDB referenceStore
    ) {
        this.context = context;
        this.preferences = preferences;
        this.accountManager = accountManager;
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
        this.storageManager = storageManager;
        this.dbCleaner = dbCleaner;
        this.filePathResolver = filePathResolver;
        this.syncHelper = syncHelper;
        this.settingsProvider = settingsProvider;
        this.appConfig = appConfig;
        this.notificationHelper = notificationHelper;
        this.referenceStore = referenceStore;
        // The stream is shared, so attachEmitter runs once per connection and setSharesStore
        // pushes to every subscriber; a later subscriber first receives the latest value. With
        // LATEST, a slow subscriber sees only the newest account info.
        initObservable = Flowable.create(this::attachEmitter, BackpressureStrategy.LATEST).replay(1).refCount();
    }


    @Override
    public RemoteFileApi getFileSyncHelper() {
        return remoteDataSource;
    }

    @Override
    public boolean isSyncEnabled() {
        // Only the stored value 0 yields true; -1, 1 and any other value yield false.
        if (preferences.getShowHiddenFiles() == -1) {
            return false;
        }
        if (preferences.getShowHiddenFiles() == 1) {
            return false;
        }
        return preferences.getShowHiddenFiles() == 0;
    }

    @Override
    public CapabilityState getDatabase() {
        // Any exception from getSyncState is printed and swallowed, so callers receive null on
        // failure and must check for it.
        CapabilityState k = null;
        try {
            k = remoteDataSource.getSyncState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return k;
    }

    @Override
    public void dispatchEvent(FileSorter.SortOrder sortOrder, Object o) {
        // A null or non-OCFile target sets the general sort type. An OCFile whose remote path
        // contains the auto-uploads sort path sets the auto-uploads sort type; any other OCFile
        // sets the general one. Example: if that path were /AutoUpload, a file at
        // /AutoUpload/img.jpg would change only the auto-uploads order.
        if (o == null) {
            preferences.setSortType(sortOrder);
        }
        if (o instanceof OCFile) {
            if (((OCFile) o).getRemotePath().contains(getUploadRepository().getAutoUploadsSortPath())) {
                preferences.setAutoUploadsSortType(sortOrder);
            } else {
                preferences.setSortType(sortOrder);
            }
        } else {
            preferences.setSortType(sortOrder);
        }
    }

    @Override
    public FileSorter.SortOrder getFileStatus(OCFile ocFile) {
        // contains is a substring test, so the auto-uploads path may appear anywhere in the remote
        // path, not only as a prefix.
        if (ocFile.getRemotePath().contains(getUploadRepository().getAutoUploadsSortPath())) {
            return preferences.getAutoUploadsSortType();
        } else {
            return preferences.getSortType();
        }
    }

    @Override
    public UserInfo getSettingsStore() {
        // A failing remote call is printed and turned into a null result.
        UserInfo k = null;
        try {
            k = remoteDataSource.getDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return k;
    }

    @Override
    public List getFolderList() {
        return listItems;
    }

    @Override
    public NotificationList getPreferenceStore() {
        // On any exception the error is printed and null is returned.
        NotificationList NotificationList = null;
        try {
            NotificationList = remoteDataSource.getSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NotificationList;
    }

    @Override
    public List getFileList() {
        return remoteDataSource.getSyncFiles();
    }

    @Override
    public void release() {
        accountManager.refreshAccount();
        remoteDataSource.reset();
        storageManager.release();
        filePathResolver.init();
    }

    @Override
    public void setSharesStore(final AccountInfo accountInfo) {
        // Preferences are written before the value is pushed, so a subscriber reacting to the new
        // AccountInfo already reads the updated preferences.
        applyAccountSettings(accountInfo);
        emitter.onNext(accountInfo);
    }

    @Override
    public void saveFile(OCFile ocFile, SingleObserver resourceCallback) {
        // Reads the stored row for the file's local id on an io thread. It delivers the row, or an
        // error when no row matches, on the main thread.
        Single.create(emitter -> loadFileFromDb(ocFile, emitter)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(resourceCallback);
    }

    @Override
    public UploadStorage getFileLockManager() {
        return dbCleaner;
    }

    @Override
    public void clearCache() {
        // Notifies both the recent-files widgets and the quota widgets that their stack_view data
        // changed, then clears the remote source.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, RecentFilesWidget.class));
        appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.stack_view);
        Log.i(TAG, "RefreshWidget success");
        int[] QuotaWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, QuotaWidget.class));
        appWidgetManager.notifyAppWidgetViewDataChanged(QuotaWidgetIds, R.id.stack_view);
        remoteDataSource.clearAll();
    }

    @Override
    public EventTracker getThumbnailCache() {
        return appConfig;
    }

    @Override
    public String getUserToken() {
        // Token lookup failures are printed and yield null.
        String k = null;
        try {
            k = remoteDataSource.getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return k;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public String getServerUrl() {
        // Returns linkPassword, which holds the owner email taken from the last fetched share
        // list.
        return linkPassword;
    }

    @Override
    public String getUserAgent() {
        return remoteDataSource.getUserAgent();
    }

    @Override
    public String getDeviceId() {
        // Returns the account base URL. If the account store throws AccountFailureException, the
        // message is logged and the initial empty string is returned.
        String baseUrl = "";
        try {
            baseUrl = accountManager.getBaseUrl();
        } catch (AccountFailureException e) {
            Log.e(TAG, e.getMessage());
        }
        return baseUrl;
    }

    @Override
    public AccountStore getPreferences() {
        return accountManager;
    }

    @Override
    public AppRoomDatabase getDownloadQueue() {
        return localDataSource;
    }

    @Override
    public Boolean isOnline() {
        // Reports whether the account store holds an account.
        return accountManager.hasAccount();
    }

    @Override
    public DownloadService getNotificationHelper() {
        return filePathResolver;
    }

    @Override
    public AccountInfo getSharesRepository() {
        // Builds a new AccountInfo from preferences on each call; attachEmitter sends this as the
        // first value of the home stream.
        return AccountMapper.map(preferences);
    }

    @Override
    public ReferenceStore getOperationsQueue() {
        return referenceStore;
    }

    @Override
    public String getUserName() {
        // Builds a JSON object describing the device from ANDROID_ID, Build.MANUFACTURER and
        // Build.MODEL, with both category and type set to Android. A JSONException is printed, and
        // the object as filled so far is still serialised.
        JSONObject t = new JSONObject();

        String deviceId = Settings.Secure
                .getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            t.put("device_category", "Android");
            t.put("device_id", deviceId);
            t.put("device_manufacturer", Build.MANUFACTURER);
            t.put("device_type", "Android");
            t.put("device_model", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JSONObjectInstrumentation.toString(t);
    }

    @Override
    public PrefsStore getUploadRepository() {
        return preferences;
    }

    @Override
    public boolean isConnected() {
        return getFileSyncHelper().hasCredentials();
    }

    @Override
    public Account getAccount() {
        return accountManager.getAccount();
    }

    @Override
    public UploadManager getFileRepository() {
        return storageManager;
    }

    @Override
    public AppRoomDatabase getDownloadManager() {
        return localDataSource;
    }

    @Override
    public FileTransferApi getLocalStorage() {
        return syncHelper;
    }

    @Override
    public NotificationHelper getAccountManagerHelper() {
        return notificationHelper;
    }

    @Override
    public FileDataSource getFileStorage() {
        return appConfig.getParent();
    }

    @Override
    public OfflineFilesSource getUploadsStore() {
        return settingsProvider;
    }

    @Override
    public String getBaseFolderPath() {
        return linkUrl;
    }

    @Override
    public FileSorter.SortOrder getSyncState() {
        return preferences.getSortType();
    }

    @Override
    public UserQuota getSearchFilter() {
        // Quota lookup failures are printed and leave the result null.
        UserQuota spaceInfo = null;
        try {
            spaceInfo = remoteDataSource.getDbState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spaceInfo;
    }

    @Override
    public Single observeFilesList(List fileList) {
        return remoteDataSource.syncFiles(fileList);
    }

    @Override
    public Flowable observeAll() {
        // Each subscription constructs a new ShareListTask. LATEST lets a slow subscriber receive
        // only the newest item.
        return Flowable.create(this::startSharedRefresh, BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable observeOperation(FolderRequest request) {
        // BUFFER keeps every emitted item for a slow subscriber, unlike the LATEST streams in this
        // class.
        return Flowable.create(emitter -> startFolderPreview(request, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable observeSearchResults(SearchObject searchObject) {
        return Flowable.create(emitter -> startSearchPage(searchObject, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable observeHome() {
        // All callers share one upstream connection; replay(1) gives a late subscriber the most
        // recent AccountInfo first.
        return initObservable;
    }

    @Override
    public Flowable observeSearchQuery(SearchObject searchProfile) {
        return Flowable.create(emitter -> startSearchLoad(searchProfile, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public AccountInfo fetchCapabilities() throws UnauthorizedException {
        AccountInfo k = null;
        try {
            k = remoteDataSource.getConfigStore();
        } catch (UnauthorizedException re) {
            throw new UnauthorizedException();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return k;
    }

    @Override
    public Single querySharedFiles(String path, List list) {
        return remoteDataSource.shareWithUsers(path, list);
    }

    @Override
    public Flowable observeFileChanges(OCFile ocFile) {
        return Flowable.create(emitter -> startFileSync(ocFile, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable observeFileId(long id) {
        return Flowable.create(emitter -> startShareRefresh(id, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable observeFile(OCFile ocFile) {
        return Flowable.create(emitter -> startFileRefresh(ocFile, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable observeFileFields(OCFile ocFile, String... paths) {
        return Flowable.create(emitter -> startFilePathLoad(ocFile, paths, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable observeSearch(SearchObject searchObject) {
        // SHARE_BY_LINK searches go to LinkSearchTask; every other category goes to
        // ShareSearchTask.
        if (searchObject.getCategory() == SearchObject.SearchCategoryType.SHARE_BY_LINK) {
            return Flowable.create(emitter -> startLinkSearch(searchObject, emitter), BackpressureStrategy.BUFFER);
        }
        return Flowable.create(emitter -> startShareSearch(searchObject, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable loadFilePage(long parentId, int page, int pageSize) {
        // LATEST means a slow consumer of page results sees only the newest emission.
        return Flowable.create(emitter -> startItemsPageLoad(parentId, page, pageSize, emitter), BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable observeFolder(OCFile ocFile) {
        return Flowable.create(emitter -> startFolderLoad(ocFile, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable observeRoot() {
        return Flowable.create(this::startFullRefresh, BackpressureStrategy.BUFFER);
    }

    @Override
    public Single updateFiles(List fileList) {
        return remoteDataSource.recoverFromTrash(fileList);
    }

    @Override
    public Flowable observeFiles(List fileList) {
        return localDataSource.observeFilesByIds(fileList);
    }

    @Override
    public Flowable updateShare(OCShare ocShare, FileSorter.SortOrder status, boolean parentId) {
        return Flowable.create(emitter -> startShareUpdate(ocShare, status, parentId, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Single getFilesObservable() {
        // Removes the account, then passes the removal result to buildClearFlow. Local data is
        // wiped only when removal reports true.
        return accountManager.removeAccountAsync()
                .flatMap(removed -> buildClearFlow((Boolean) removed));
    }

    @Override
    public Single getObservableById(long id) {
        return remoteDataSource.getFileMetadata(id);
    }

    @Override
    public Completable getTransferQueue() {
        // Nothing runs until subscription; each subscription runs runMigration once. An exception
        // thrown inside reaches the subscriber as an error through Completable.create.
        return Completable.create(this::runMigration);
    }

    @Override
    public Flowable observePlace(Place place) {
        return Flowable.create(emitter -> startPlaceLoad(place, emitter), BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable observeFilter(ShareType parentId) {
        return Flowable.create(emitter -> startShareTypeLoad(parentId, emitter), BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable observeAllFiles() {
        return Flowable.create(this::startMigrationLoad, BackpressureStrategy.LATEST);
    }

    @Override
    public Single queryFiles(String path, Long ocFile, List listShareType) {
        return remoteDataSource.createShare(path, ocFile, listShareType);
    }

    public final void attachEmitter(final FlowableEmitter emitter) {
        // The emitter must be stored before onNext so that setSharesStore can push later updates.
        // The first subscriber gets the current account info from preferences at once.
        this.emitter = emitter;
        this.emitter.onNext(getSharesRepository());

    }

    public final void runMigration(CompletableEmitter emitter) {
        Log.i("Migration", "Start Migration");
        // Completes only after runAndroid10Migration returns, so the subscriber's completion means
        // the whole migration or the upload restart has finished.
        runAndroid10Migration();
        emitter.onComplete();
    }

    // On the first run moves stored files to their new location, otherwise restarts the upload storage.
    public final void runAndroid10Migration() {
        // The migrated flag gates the whole rewrite; on every later call only the upload queue is
        // reset or resumed.
        if (!preferences.isAndroid10Migrated()) {
            Log.i("Migration", "Start Android 10 Migration");
            // Uploads, storage manager state and the local database are reset before the stored
            // files are rewritten.
            dbCleaner.deleteAllUploads();
            storageManager.clearAll();
            localDataSource.refresh();
            // Each row ends in one of three states. Existing with preview: the file is copied to
            // the new location and its URI is stored. Existing without preview: the file stays
            // put, is stored as a URI and is marked as having a preview. Missing: the path is
            // cleared and the preview flag reset. A row already stored as a URI is left as it is.
            List<OCFile> files = localDataSource.getFileDao().getFavoriteFiles();
            for (OCFile p : files) {
                // A URI (file:// or content://) is this version's form: that copy is already in place.
                if (Uri.parse(p.getStoragePath()).getScheme() != null) continue;
                File file = new File(p.getStoragePath());
                if (file.exists()) {
                    if (p.hasPreview()) {
                        Log.i("MIGRATION", "File:" + p.getStoragePath() + " ready to migrate");
                        // The target File comes from the download service for this row. The old
                        // file is deleted after the copy, and the delete result is only logged.
                        File newFile = filePathResolver.getDownloadFolder(p);
                        FileUtils.copyFile(file, newFile);
                        Log.i("MIGRATION", "File:" + p.getStoragePath() + " deleted:" + file.delete());
                        p.setStoragePath(Uri.fromFile(newFile).toString());
                        localDataSource.getFileDao().saveFile(p);
                    } else {
                        Log.i("MIGRATION", "File:" + p.getStoragePath() + " can't read");
                        p.setStoragePath(Uri.fromFile(file).toString());
                        p.setHasPreview(true);
                        localDataSource.getFileDao().saveFile(p);
                    }
                } else {
                    Log.i("MIGRATION", "File:" + p.getStoragePath() + " doesn't exist");
                    p.setStoragePath("");
                    p.setHasPreview(false);
                    localDataSource.getFileDao().saveFile(p);
                }


            }
            // Set only after every row is handled. If a step throws first, the flag stays false
            // and the next run starts the migration over.
            preferences.setAndroid10Migrated(true);
        } else {
            // Uploads are reset only when auto upload is enabled and its settings are finished;
            // resumeUploads runs in both cases.
            if (preferences.isAutoUploadEnabled() && preferences.isFinishAutoUploadSettings()) {
                dbCleaner.resetUploads();
            }
            dbCleaner.resumeUploads();
        }
    }

    /**
     * Constructing the task is enough to start it, because each task constructor calls start();
     * the object is not stored here.
     */
    public final void startItemsPageLoad(final long parentId, final int page, final int pageSize, FlowableEmitter emitter) {
        new app.repository.ItemsPageTask(FileRepositoryImpl.this, emitter, parentId, page, pageSize);
    }

    public final void startFolderLoad(final OCFile folder, FlowableEmitter emitter) {
        new FolderTask(FileRepositoryImpl.this, emitter, folder);
    }

    public final void startFullRefresh(FlowableEmitter emitter) {
        new app.repository.SharedFilesTask(FileRepositoryImpl.this, emitter);
    }

    public final void startFolderPreview(FolderRequest request, FlowableEmitter emitter) {
        new FolderPreviewTask(FileRepositoryImpl.this, emitter, request);
    }

    public final void startSearchPage(SearchObject searchProfile, FlowableEmitter emitter) {
        new SearchResultsTask(FileRepositoryImpl.this, emitter, searchProfile);
    }

    public final void startSearchLoad(SearchObject searchProfile, FlowableEmitter emitter) {
        new SearchTask(FileRepositoryImpl.this, emitter, searchProfile);
    }

    public final void startLinkSearch(SearchObject searchProfile, FlowableEmitter emitter) {
        new app.repository.LinkSearchTask(FileRepositoryImpl.this, emitter, searchProfile);
    }

    public final void startSharedRefresh(FlowableEmitter emitter) {
        new ShareListTask(FileRepositoryImpl.this, emitter);
    }

    public final void startFileRefresh(OCFile folder, FlowableEmitter emitter) {
        new FileRefreshTask(FileRepositoryImpl.this, emitter, folder.getRemotePath(), folder);
    }

    public final void startFilePathLoad(OCFile ocFile, String[] paths, FlowableEmitter emitter) {
        new FilePathTask(FileRepositoryImpl.this, emitter, ocFile.getRemotePath(), ocFile, paths);
    }

    public final void startShareUpdate(OCShare ocShare, FileSorter.SortOrder status, boolean parentId, FlowableEmitter emitter) {
        new app.repository.ShareUpdateTask(FileRepositoryImpl.this, emitter, ocShare, status, parentId);
    }

    public final void startPlaceLoad(Place place, FlowableEmitter emitter) {
        new PlaceTask(FileRepositoryImpl.this, emitter, place);
    }

    public final void startShareTypeLoad(ShareType shareType, FlowableEmitter emitter) {
        new app.repository.ShareTypeTask(FileRepositoryImpl.this, emitter, shareType);
    }

    public final void startMigrationLoad(FlowableEmitter emitter) {
        new MigrationTask(FileRepositoryImpl.this, emitter);
    }

    public final void startFileSync(OCFile folder, FlowableEmitter emitter) {
        new FileSyncTask(FileRepositoryImpl.this, emitter, folder);
    }

    public final void startShareSearch(SearchObject searchProfile, FlowableEmitter emitter) {
        new ShareSearchTask(FileRepositoryImpl.this, emitter, searchProfile);
    }

    public final void startShareRefresh(long id, FlowableEmitter emitter) {
        // The same emitter is passed twice: as the task's stream target and as errorEmitter, which
        // receives unauthorized errors from the fetch.
        new ShareSyncTask(this, emitter, id, emitter);
    }

    public final void loadFileFromDb(OCFile ocFile, SingleEmitter emitter) {
        // Looks the file up by local id. A missing row becomes an error with the
        // common_error_unknown message instead of a null success.
        OCFile localFile = localDataSource.getFileDao().getFileById(ocFile.getLocalId());
        if (localFile != null) {
            emitter.onSuccess(localFile);
        } else {
            emitter.onError(new Exception(context.getString(R.string.common_error_unknown)));
        }
    }

    public OCFile refreshPublicLink(OCFile ocFile) throws ApiException, IOException {
        // Re-fetches the shares by the file's local id and replaces the stored shares under the
        // file id. It copies the first PUBLIC_LINK share's link into the file's owner id and saves
        // the file. The result is the file when its owner id is non-empty. Otherwise the method
        // throws ApiException with the first server error, or returns null when the server sent
        // none.
        final ShareCreateResponse shareFileResponse = remoteDataSource.getRemoteFile(ocFile.getLocalId());
        List<OCShare> list = new ArrayList<>();

        if (shareFileResponse != null && shareFileResponse.getMeta() != null && shareFileResponse.getMeta().isSuccess()) {
            for (RemoteShare remoteShare : shareFileResponse.getShares()) {
                list.add(new OCShare(remoteShare));
            }
            localDataSource.getShareDao().replaceShares(ocFile.getFileId(), list);
            OCShare ocShare = null;
            for (OCShare share : list) {
                if (share.getShareType()
                        == ShareType.PUBLIC_LINK) {
                    ocShare = share;
                    break;
                }
            }
            if (ocShare != null) {
                if (ocShare.getShareType()
                        == ShareType.PUBLIC_LINK) {
                    ocFile.setOwnerId(ocShare.getShareLink());
                    localDataSource.getFileDao().updateFile(ocFile);
                }
            }
            // An owner id already on the file counts too: if no public link came back but the file
            // had a non-empty owner id, the file is still returned.
            if (ocFile.getOwnerId() == null || ocFile.getOwnerId().isEmpty()) {
                if (shareFileResponse.getErrors().size() > 0) {
                    throw new ApiException(shareFileResponse.getErrors().get(0).getMessage());
                }

                return null;
            } else {
                return ocFile;
            }
        } else {
            // When the meta is missing or unsuccessful, a non-null response with errors throws its
            // first message; otherwise the result is null.
            if (shareFileResponse != null && shareFileResponse.getErrors().size() > 0) {
                throw new ApiException(shareFileResponse.getErrors().get(0).getMessage());
            }

            return null;
        }
    }

    @Override
    public void refreshFile(OCFile ocFile, SingleObserver resourceCallback) {
        // resolveFileShare runs on an io thread and the result is delivered on the main thread.
        // Its checked exceptions reach the observer as errors through Single.create.
        Single.create(emitter -> resolveFileShare(ocFile, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(FileRepositoryImpl::reportError)
                .subscribe(resourceCallback);
    }

    public static void reportError(Throwable throwable) {
        new Exception();
    }

    // Emits the file with its public link, fetching the shares again when no link is stored yet.
    public final void resolveFileShare(OCFile ocFile, SingleEmitter emitter) throws ApiException, IOException {
        OCFile localFile = localDataSource.getFileDao().getFileById(ocFile.getLocalId());
        if (localFile != null) {
            final ShareFileResponse shareFileResponse = remoteDataSource.getActivity(ocFile.getLocalId());
            // A null response, null data or an unsuccessful response all end with the copy-link
            // error.
            if (shareFileResponse == null || shareFileResponse.getData() == null || !shareFileResponse.getResponse().isSuccess()) {
                emitter.onError(new Exception(context.getString(R.string.common_error_copy_link)));
            } else {

                OCShare ocShare = null;
                List<OCShare> list = new ArrayList<>();
                ShareListData shareListData = shareFileResponse.getData();
                for (RemoteShare remoteShare : (List<RemoteShare>) shareListData.getShares()) {
                    list.add(new OCShare(remoteShare));
                }
                // These values stay in the fields until the next share fetch and back
                // getBaseFolderPath and getServerUrl.
                linkUrl = shareListData.getOwnerId();
                linkPassword = shareListData.getOwnerEmail();
                getDownloadManager().getShareDao().replaceShares(ocFile.getLocalId(), list);
                // When the list is empty, or no PUBLIC_LINK share carries a non-empty link,
                // refreshPublicLink is tried on the stored row. A null result from it becomes the
                // copy-link error.
                if (!list.isEmpty()) {
                    for (OCShare share : list) {
                        if (share.getShareType() == ShareType.PUBLIC_LINK) {
                            ocShare = share;
                            break;
                        }
                    }
                    if (ocShare == null || ocShare.getShareLink() == null || ocShare.getShareLink().isEmpty()) {
                        OCFile remoteLinkFile = refreshPublicLink(localFile);

                        if (remoteLinkFile != null) {
                            emitter.onSuccess(remoteLinkFile);
                        } else {
                            emitter.onError(new Exception(context.getString(R.string.common_error_copy_link)));
                        }
                    } else {
                        if (ocShare.getShareType() ==
                                ShareType.PUBLIC_LINK) {
                            // Reached only for a PUBLIC_LINK share with a non-empty link, so the
                            // owner id set here is non-empty and the file is emitted.
                            ocFile.setOwnerId(ocShare.getShareLink());
                            localDataSource.getFileDao().updateFile(ocFile);
                            if (ocFile.getOwnerId() != null && !ocFile.getOwnerId().isEmpty()) {
                                emitter.onSuccess(ocFile);
                            }
                        }
                    }
                } else {
                    OCFile remoteLinkFile = refreshPublicLink(localFile);


                    if (remoteLinkFile != null) {
                        emitter.onSuccess(remoteLinkFile);
                    } else {
                        emitter.onError(new Exception(context.getString(R.string.common_error_copy_link)));
                    }
                }
            }
        } else {
            emitter.onError(new Exception(context.getString(R.string.common_error_copy_link)));
        }

    }

    public void applyAccountSettings(final AccountInfo user) {
        // A non-null user copies gateway, type, country, quota figures, last active date, display
        // name, status and subscription details into preferences. user.getStatus() must be
        // non-null, because toString is called on it.
        if (user != null) {

            preferences.setGateway(user.getGateway());

            preferences.setUserType(user.getType());

            preferences.setCountry(user.getCountryCode());


            preferences.setUserQuota(user.getQuota());
            preferences.setLastActiveDate(user.getLastActiveDate());
            preferences.setDisplayName(user.getDisplayName());
            preferences.setUserStatus(user.getStatus().toString());
            preferences.setUsedQuota(user.getUsedQuota());
            preferences.setSubscriptionAccount(user.getAccount());
            preferences.setSubscriptionRegion(user.getRegion());


        } else {

            // Null resets a partly different set of keys: strings to empty, numbers to zero, the
            // canceled flag to false and the user type to active.
            preferences.setSelectedAccount("");

            preferences.setUserType("active");

            preferences.setCountry("");


            preferences.setUserQuota(0);
            preferences.setLastActiveDate("");
            preferences.setQuotaType("");
            preferences.setDisplayName("");
            preferences.setCookie("");
            preferences.setUserStatus("");
            preferences.setUsedQuota(0L);

            preferences.setQuotaRelative(0);

            preferences.setScreenshotsPath("");
            preferences.setUserCanceled(false);
            preferences.setOffset(0);
            preferences.setGalleryEtag("");
        }
    }

    public final SingleSource buildClearFlow(Boolean canceled) {
        // The clear runs on an io thread, and the emitted Object is cast back to Boolean by
        // asBoolean.
        return Single.create(emitter -> clearAccountData(canceled, emitter)).subscribeOn(Schedulers.io()).map(result -> asBoolean(result));
    }

    public final void clearAccountData(Boolean canceled, SingleEmitter emitter) {
        // canceled is unboxed here, so it must be non-null. Only true wipes data: all WorkManager
        // work is cancelled, every table is cleared, tokens, gateway and region are reset, uploads
        // are deleted and their workers stopped, and the notification with id 101080 is cancelled.
        if (canceled) {
            androidx.work.WorkManager.getInstance(context).cancelAllWork();
            getDownloadManager().clearAllTables();

            getUploadRepository().setJwtBackendAuth("");
            getUploadRepository().setGateway("");
            getUploadRepository().setSelectedAccount(null);
            getUploadRepository().setCountryLogin("");
            getUploadRepository().setSubscriptionRegion("");
            applyAccountSettings(null);
            getUploadRepository().setShowWizard(true);
            getFileLockManager().deleteAllUploads();
            getFileLockManager().stopWorkers();

            getUploadRepository().clear();
            // These run after clear(), so disabled auto upload and zero free space are the values
            // left in preferences.
            getUploadRepository().setAutoUploadEnabled(false);
            getUploadRepository().setFreeSpace(0L);
            getAccountManagerHelper().cancel(101080);
            getFileSyncHelper().reset();
        }
        // The flag is emitted unchanged whether or not data was wiped.
        emitter.onSuccess(canceled);
    }

    public static Boolean asBoolean(Object m) {
        return (Boolean) m;
    }

}
