/*
 * Central data access point behind AppDataComponent. It holds the preferences store, account
 * provider, remote source, local database, and upload and download managers, and hands them out
 * through getters. Folder listings, search, shares and thumbnails are exposed as streams. Each
 * stream wraps a private loader that builds a NetworkBoundResource from three hooks: a local
 * database query, a remote call through fileRepository, and a write-back of the remote result into
 * the database. Subscription plan data lives in preferences; applySubscription writes it, and
 * setSubscription also pushes it through the emitter captured by subscribeSubscription.
 * closeSession removes the account and, when told to, wipes the cached session state, while
 * logout() runs the storage migration.
 */
package app.data.di;

import android.accounts.Account;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.selbelor.android.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;
import com.brivivel.android.ui.widget.RecentFilesWidget;
import com.brivivel.android.ui.widget.quota.QuotaWidget;

import app.account.AccountUtils;
import app.account2.AccountProvider;
import app.analytics.AnalyticsTracker;
import app.download.DownloadManager2;
import app.files.browse.FileRepository;
import app.search.model.CachedFile;
import app.search.model.FolderEntry;
import app.search.model.SyncEntry;
import app.files.preview.ImageEditState;
import app.files.preview.ThumbnailSet;
import app.drive.notification.Notifier;
import app.offline.OfflineFilesSource;
import app.prefs.PreferenceStoreContract;
import subscription.AccountPlan;
import app.data.resource.FileTransferService;
import app.data.resource.NetworkBoundResource;
import app.data.resource.RemoteDataSource;
import app.data.resource.Resource;
import app.drive.share.auth.AuthAccountException;
import app.upload.queue.UploadQueueApi;
import app.upload.queue.UploadRepository;
import app.files.section.FileSection;
import app.util2.FileSorter;
import app.api.model.ids.IdListPair;
import app.api.model.ids.IdLists;
import app.account.AccountInfo;
import app.entity.ActionEntry;
import app.entity.ActivityEvent;
import app.entity.ActivityRecordList;
import app.entity.Window2;
import app.api.model.share.ShareEntityInfo;
import app.api.model.share.ShareEntityResult;
import app.api.model.share.ShareInfo;
import app.webdav.FileUtils;
import app.photoeditor.EditResultListener;
import app.sticker.StickerGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SessionRepository implements AppDataComponent {

    public static final String TAG = SessionRepository.class.getSimpleName();
    /**
     * loadActivity overwrites folderPath and pageToken with the name and description of the last
     * successful share result. getFolderPath and getBasePath return them, so readers see whichever
     * id loaded last, or "" before any load succeeds.
     */
    public String folderPath = "";
    public String pageToken = "";
    public final Context appContext;
    public final PreferenceStoreContract preferences;
    public final UploadRepository offlineManager;
    public final DownloadManager2 fileStorage;
    public final AccountProvider serverConnection;
    public final FileRepository localDatabase;
    /**
     * Only subscribeSubscription assigns this field, and setSubscription pushes through it, so it
     * stays null until subscribeSubscription has run.
     */
    public FlowableEmitter<AccountPlan> subscriptionEmitter;
    public Flowable<AccountPlan> subscriptionObservable;
    public final UploadQueueApi cleaner;
    public final OfflineFilesSource userInfo;
    public final FileTransferService syncer;
    public final RemoteDataSource fileRepository;
    public final AnalyticsTracker analytics;
    public final Notifier clientSettings;
    /**
     * getOrphans returns this same list object rather than a copy, so changes one caller makes are
     * seen by every later caller.
     */
    public List<ImageEditState> pendingItems = new ArrayList<>();

    public SessionRepository(Context appContext, PreferenceStoreContract preferences, AccountProvider serverConnection,
                             RemoteDataSource fileRepository, UploadQueueApi cleaner, UploadRepository offlineManager,
                             DownloadManager2 fileStorage, AppRoomDatabase localDatabase,
                             FileTransferService syncer, OfflineFilesSource userInfo,
                             AnalyticsTracker analytics, Notifier clientSettings

    ) {
        this.appContext = appContext;
        this.preferences = preferences;
        this.serverConnection = serverConnection;
        this.fileRepository = fileRepository;
        this.localDatabase = localDatabase;
        this.cleaner = cleaner;
        this.offlineManager = offlineManager;
        this.fileStorage = fileStorage;
        this.syncer = syncer;
        this.userInfo = userInfo;
        this.analytics = analytics;
        this.clientSettings = clientSettings;
        // The subscription stream is created once here and shared by every observeSubscription
        // call; subscribeSubscription is its source.
        subscriptionObservable = Flowable.create(this::subscribeSubscription, io.reactivex.BackpressureStrategy.LATEST)
                .replay(1).refCount();
    }

    @Override
    public FileSorter.SortType getSortType() {
        return preferences.getSortType();
    }

    /**
     * Uses the auto-upload sort order when the remote path contains the configured auto-upload
     * sort path anywhere, not only as a prefix. For example, with that path "/Camera", both
     * "/Camera/2020" and "/Old/Camera" use getAutomaticUploadsSortType, while "/Docs" uses the
     * general sort type.
     */
    @Override
    public FileSorter.SortType getSession(OCFile currentFile) {
        return currentFile.getRemotePath().contains(getMetadata().getAutomaticUploadsSortPath()) ? preferences.getAutomaticUploadsSortType() :
                preferences.getSortType();
    }

    /**
     * Mirrors getSession. An OCFile under the auto-upload path stores the order in the auto-upload
     * setting, and any other object, null included, stores it in the general setting.
     */
    @Override
    public void applySortType(FileSorter.SortType sortType, Object file) {
        if (file == null) {
            preferences.setSortType(sortType);
        }
        if (file instanceof OCFile) {
            OCFile currentFile = (OCFile) file;
            if (currentFile.getRemotePath().contains(getMetadata().getAutomaticUploadsSortPath()))
                preferences.setAutomaticUploadsSortType(sortType);
            else
                preferences.setSortType(sortType);
        } else {
            preferences.setSortType(sortType);
        }
    }
    @Override
    public EditResultListener getPhotoEditorAnalytics() {
        return analytics.getPhotoEditorAnalytics();
    }


    /**
     * Returns an empty string instead of throwing when the account provider raises
     * AuthAccountException, so callers must read "" as "no base URL".
     */
    @Override
    public String getBaseUri() {
        try {
            return serverConnection.getBaseUrl();
        } catch (AuthAccountException e) {
            Log.e(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Each observe method wraps one private loader; the listener given here is passed to the
     * NetworkBoundResource that the loader builds.
     */
    @Override
    public Flowable<Resource<List<CachedFile>>> observeRemote(long personId) {
        return Flowable.create(listener -> loadActivity(personId, listener), io.reactivex.BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Resource<List<OCFile>>> observeFolder(OCFile folderId) {
        return Flowable.create(listener -> loadFolderMetadata(folderId, listener), io.reactivex.BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Resource<List<OCFile>>> observeParent(OCFile parentFolder) {
        return Flowable.create(listener -> loadFolderContent(parentFolder, listener), io.reactivex.BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Resource<List<OCFile>>> observeFiles(OCFile folder, String... mimeTypes) {
        return Flowable.create(listener -> loadFolder(folder, mimeTypes, listener), io.reactivex.BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Resource<ThumbnailSet>> observeUser() {
        return Flowable.create(this::loadShares, io.reactivex.BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Resource<List<Object>>> observeChildren(OCFile parentFolder) {
        return Flowable.create(listener -> loadFolderWithParents(parentFolder, listener), io.reactivex.BackpressureStrategy.BUFFER);
    }


    @Override
    public Flowable<Resource<List<Object>>> searchObjects(SearchObject searchObject) {
        return Flowable.create(listener -> loadSearchResults(searchObject, listener), io.reactivex.BackpressureStrategy.BUFFER);
    }


    /**
     * Builds FileSection from the stored download-state rows together with upload progress.
     * loadFolderWithParents places it at the head of the root listing.
     */
    public Flowable<FileSection> getFileSetStatus() {
        return Flowable.combineLatest(localDatabase.getDownloadState().observeFavoriteFiles(), offlineManager.observeProgress(), FileSection::new);
    }
    @Override
    public List<ImageEditState> getOrphans() {
        return pendingItems;
    }

    /**
     * Used by syncRecentFiles. The true value comes from storeList only after insertAll returns,
     * so a failing insert never reports success.
     */
    private SingleSource saveListAsync(List<OCFile> aDownloadedItems) {
        return io.reactivex.Single.create(e -> storeList(aDownloadedItems, e));
    }

    private void storeList(List<OCFile> aDownloadedItems, SingleEmitter<? super Boolean> e) throws Exception {
        localDatabase.getDownloadState().insertOrUpdateFiles(aDownloadedItems);
        e.onSuccess(true);

    }


    /**
     * Despite its name, this moves nothing. It rereads the stored row with the same file id and
     * hands it to moveCallback, or hands over an error carrying the common unknown-error text when
     * no row has that id.
     */
    @Override
    public void moveFile(OCFile item, SingleObserver<OCFile> moveCallback) {
        io.reactivex.Single.<OCFile>create(e -> fetchFileFromDb(item, e))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(moveCallback);
    }

    private void fetchFileFromDb(OCFile item, SingleEmitter<OCFile> e) throws Exception {


        OCFile tempOCFile = localDatabase.getDownloadState().getFileById(item.getFileId());
        if (tempOCFile != null) {
            e.onSuccess(tempOCFile);
        } else {
            e.onError(new Exception(appContext.getString(R.string.common_error_unknown)));
        }
    }


    @Override
    public Flowable<AccountPlan> observeSubscription() {
        return subscriptionObservable;
    }

    @Override
    public DownloadManager2 getMediaRepository() {
        return fileStorage;
    }

    @Override
    public UploadRepository getSyncRepository() {
        return offlineManager;
    }

    /**
     * These three calls pass straight to fileRepository; fetchDetails lists the remote entries
     * found under the entry's path.
     */
    @Override
    public io.reactivex.Single<IdListPair> sendRequest(List<FolderEntry> listEntries) {
        return fileRepository.getRemoteFiles(listEntries);
    }

    @Override
    public io.reactivex.Single<List<FolderEntry>> fetchDetails(FolderEntry entry) {
        return fileRepository.getRemoteFolder(entry.getPath());
    }

    @Override
    public io.reactivex.Single<IdLists> getDownloadStream(List<FolderEntry> foldersList) {
        return fileRepository.sendSharesBatch(foldersList);
    }

    /**
     * This getter and the three after it swallow any exception from fileRepository, print the
     * stack trace and return null, so callers must handle null.
     */
    @Override
    public Window2 getFileManager() {
        Window2 sticker = null;
        try {
            sticker = fileRepository.getFileStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sticker;
    }

    @Override
    public ActionEntry getSettings() {
        ActionEntry sticker = null;
        try {
            sticker = fileRepository.getUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sticker;
    }

    @Override
    public List<StickerGroup> getStickers() {
        return fileRepository.getStickers();
    }


    @Override
    public ActivityEvent getUploadRepository() {
        ActivityEvent folders = null;
        try {
            folders = fileRepository.getServerSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return folders;
    }

    @Override
    public ActivityRecordList getUserQuota() {
        ActivityRecordList notifications = null;
        try {
            notifications = fileRepository.getUserQuota();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return notifications;
    }


    /**
     * A non-null plan copies every field into preferences, under the keys getSubscription reads
     * back (AccountUtils.toAccountData). Null resets to a default: not cancelled, status "active",
     * empty strings, zero quotas, and the pay dialog flag cleared. autoRenew (validPayway), startDate
     * (lastActiveDate) and the plan name (userType) keep their old values.
     */
    public void applySubscription(AccountPlan plan) {
        if (plan != null) {
            preferences.setUserExpiration(plan.getAccountId());
            preferences.setUserCanceled(plan.isEnabled());
            preferences.setUserStatus(plan.getStatus().toString());
            preferences.setUserQuotaValue(plan.getMaxFiles());
            preferences.setUserPartner(plan.getContactEmail());
            preferences.setUserType(plan.getPlanName());
            preferences.setUserGamificationId(plan.getRenewalDate());
            preferences.setSubscriptionAccount(plan.getPlanLabel());
            preferences.setSubscriptionAccountStatus(plan.getPlanCode());
            preferences.setUsedQuota(plan.getStorageQuota());
            preferences.setValidPayway(plan.isAutoRenew());
            preferences.setGateway(plan.getPlanTier());
            preferences.setUserPartnerUserId(plan.getPlanUrl());
            preferences.setCountry(plan.getRenewUrl());
            preferences.setLastActiveDate(plan.getStartDate());
            preferences.setTerminationOrigin(plan.getMaxUsers());

        } else {
            preferences.setUserCanceled(false);
            preferences.setUserStatus("active");
            preferences.setUserExpiration("");
            preferences.setUserQuotaValue(0);
            preferences.setUserPartner("");
            preferences.setUserGamificationId("");
            preferences.setSubscriptionAccount("");
            preferences.setSubscriptionAccountStatus("");
            preferences.setUsedQuota(0L);
            preferences.setGateway("");
            preferences.setUserPartnerUserId("");
            preferences.setCountry("");
            preferences.setTerminationOrigin(0);
            preferences.setPayDialogShown(false);
        }
    }


    /**
     * A successful result replaces the cached entries for id with one CachedFile per ShareInfo and
     * updates folderPath and pageToken. A 404 deletes the cached entries for id. Any other status,
     * or a null result, leaves the cache as it was.
     */
    private void loadActivity(long id, FlowableEmitter<Resource<List<CachedFile>>> e) throws Exception {
        new NetworkBoundResource<List<CachedFile>, ShareEntityResult>(e) {

            @Override
            public Flowable<List<CachedFile>> loadFromDb() {
                return localDatabase.getSyncState().observeOfflineOperations(id);
            }

            @Override
            public io.reactivex.Single<ShareEntityResult> createCall() {
                return fileRepository.fetchRemoteMetadata(id);
            }

            @Override
            public void saveCallResult(ShareEntityResult item) {
                if (item != null) {
                    if (item.getStatus().isSuccess()) {
                        List<CachedFile> entries = new ArrayList<CachedFile>();
                        ShareEntityInfo entityInfo = item.getEntityInfo();
                        for (ShareInfo shareInfo : entityInfo.getShareEntities()) {
                            CachedFile syncEntry = new CachedFile(shareInfo);
                            entries.add(syncEntry);
                        }
                        folderPath = entityInfo.getName();
                        pageToken = entityInfo.getDescription();
                        localDatabase.getSyncState().syncOfflineOperations(id, entries);
                    } else {
                        if (item.getStatus().getCode() == 404) {
                            localDatabase.getSyncState().deleteOfflineOperationById(id);
                        }
                    }
                }
            }


        };
    }

    /**
     * Null or empty sync lists are never saved, so an empty server reply keeps the previously
     * cached thumbnails.
     */
    private void loadShares(FlowableEmitter<Resource<ThumbnailSet>> e) throws Exception {
        new NetworkBoundResource<ThumbnailSet, List<SyncEntry>>(e) {

            @Override
            public Flowable<ThumbnailSet> loadFromDb() {
                return localDatabase.getFileSetFlow();
            }
            @Override
            public io.reactivex.Single<List<SyncEntry>> createCall() {
                return fileRepository.getSyncEntries();
            }

            @Override
            public void saveCallResult(List<SyncEntry> item) {
                if (item != null && !item.isEmpty()) {
                    localDatabase.saveThumbnails(item);
                }
            }
        };
    }

    /**
     * The boolean from removeAccount decides whether clearSessionData wipes local state, and that
     * same value is emitted as the result.
     */
    @Override
    public io.reactivex.Single<Boolean> closeSession() {
        return serverConnection
                .removeAccount()
                .flatMap(this::logout);

    }

    private SingleSource logout(Boolean truncateDatabase) throws Exception {
        return io.reactivex.Single.create(e -> clearSessionData(truncateDatabase, e))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(s -> s);


    }

    /**
     * Only true wipes anything; false still completes, emitting false. applySubscription(null) and
     * the sync repository reset run before getMetadata().clear(), and the free-space and
     * screenshot values are written again after the clear. The notifier entry 101080 is cancelled,
     * and the remote session is cleared last.
     */
    private void clearSessionData(Boolean truncateDatabase, SingleEmitter<? super Boolean> emitter) throws Exception {
        if (truncateDatabase) {
            // Reset all locally stored session data
            androidx.work.WorkManager.getInstance(appContext).cancelAllWork();
            localDatabase.clearSearchCache();
            getMetadata().setQuotaRelative(0);
            getMetadata().setQuotaTotal(0L);
            getMetadata().setQuotaUse(0L);
            getMetadata().setAutoUploadEnabled(false);
            getMetadata().setDisplayName("");
            getMetadata().setEmail("");
            getMetadata().setTextQuotaType(0L);
            getMetadata().setImageQuotaType(0L);
            getMetadata().setAudioQuotaType(0L);
            getMetadata().setVideoQuotaType(0L);
            getMetadata().setOtherQuotaType(0L);
            getMetadata().setCurrentCookie("");
            applySubscription(null);
            getMetadata().setFinishAutoUploadAsk(false);
            getSyncRepository().reset();
            getMetadata().clear();
            getMetadata().setNotificationFreeSpace(0L);
            getMetadata().setAutoUploadScreenshotsPath("");
            getMetadata().setAutoUploadScreenshotsEnabled(false);
            getMetadata().setFreeSpaceNotification(0L);
            getCacheRepository().cancel(101080);
            getRemoteDataSource().refresh();
            // Both lines' data access forget the removed account, as sign-in rebuilds them.
            clear();
        }
        emitter.onSuccess(truncateDatabase);

    }

    /**
     * Despite its name, this signs nothing out. It runs runMigration, which performs
     * migrateToAndroid10 and then signals completion; account removal goes through closeSession
     * instead.
     */
    @Override
    public io.reactivex.Completable logout(){
        return io.reactivex.Completable.create((e) -> runMigration(e));
    }

    /**
     * The database query filters the folder by the given MIME types, but the remote call fetches
     * the whole folder. renameFileInList stores that result under the current account name, and
     * the folder's remote path is also handed to NetworkBoundResource.
     */
    private void loadFolder(OCFile folderId, String[] fileType, FlowableEmitter<Resource<List<OCFile>>> e) throws Exception {

        new NetworkBoundResource<List<OCFile>, List<OCFile>>(e, folderId.getRemotePath()) {
            @Override
            public Flowable<List<OCFile>> loadFromDb() {
                return localDatabase.findFilesByMime(folderId, fileType);
            }
            @Override
            public io.reactivex.Single<List<OCFile>> createCall() {
                return fileRepository.listFolderContents(folderId);
            }

            @Override
            public void saveCallResult(List<OCFile> item) {
                localDatabase.renameFileInList(folderId, serverConnection.getUserId(), item);

            }
        };
    }

    /**
     * The cached results are sorted by the general sort type. Only the listed categories write
     * remote results back through updateSearchResults; any other category is shown from the cache
     * alone.
     */
    private void loadSearchResults(SearchObject categoryId, FlowableEmitter<Resource<List<Object>>> e) throws Exception {

        new NetworkBoundResource<List<Object>, List<OCFile>>(e) {
            @Override
            public Flowable<List<Object>> loadFromDb() {

                return localDatabase.searchObjects(categoryId, getSortType());
            }

            @Override
            public io.reactivex.Single<List<OCFile>> createCall() {

                return fileRepository.searchFiles(categoryId);

            }

            @Override
            public void saveCallResult(List<OCFile> item) {
                switch (categoryId.getCategory()) {
                    case RECENT:
                    case FAVORITE:
                    case SEARCH:
                    case SHARE_BY_LINK:
                    case SHARE_WITH_OTHERS:
                    case SCREENSHOTS:
                    case SHARE_WITH_ME:
                        localDatabase.updateSearchResults(categoryId, item);
                    default:
                }

            }
        };
    }

    /**
     * Uses the same remote call and write-back as loadFolderMetadata and loadFolderWithParents.
     * The three differ only in the database query that reads the folder, each sorted through
     * getSession so auto-upload folders keep their own order.
     */
    private void loadFolderContent(OCFile folderId, FlowableEmitter<Resource<List<OCFile>>> e) throws Exception {

        new NetworkBoundResource<List<OCFile>, List<OCFile>>(e) {
            @Override
            public Flowable<List<OCFile>> loadFromDb() {

                return localDatabase.listFolderSorted(folderId, getSession(folderId));
            }
            @Override
            public io.reactivex.Single<List<OCFile>> createCall() {

                return fileRepository.listFolderContents(folderId);

            }
            @Override
            public void saveCallResult(List<OCFile> item) {
                localDatabase.renameFileInList(folderId, serverConnection.getUserId(), item);

            }
        };
    }

    private void loadFolderMetadata(OCFile folderId, FlowableEmitter<Resource<List<OCFile>>> e) throws Exception {

        new NetworkBoundResource<List<OCFile>, List<OCFile>>(e) {
            @Override
            public Flowable<List<OCFile>> loadFromDb() {
                return localDatabase.searchFilesSorted(folderId, getSession(folderId));
            }

            @Override
            public io.reactivex.Single<List<OCFile>> createCall() {
                return fileRepository.listFolderContents(folderId);

            }

            @Override
            public void saveCallResult(List<OCFile> item) {
                localDatabase.renameFileInList(folderId, serverConnection.getUserId(), item);

            }
        };
    }


    private void loadFolderWithParents(OCFile folderId, FlowableEmitter<Resource<List<Object>>> e) throws Exception {

        new NetworkBoundResource<List<Object>, List<OCFile>>(e, folderId.getRemotePath()) {


            @Override
            public Flowable<List<Object>> loadFromDb() {
                // Only the exact path "/" gets the FileSection header. For root files a, b, c and
                // a section holding two files, the list is [section, a, b, c]; with an empty
                // section it is [a, b, c]. Paths such as "/docs" get the plain tree.
                if (folderId.getRemotePath().contentEquals("/")) {
                    return Flowable.combineLatest(localDatabase.listSearchObjects(folderId, getSession(folderId)), getFileSetStatus(), (files, sections) -> {

                        List<Object> mergedList = new ArrayList<>();
                        if (!sections.getFiles().isEmpty()) {
                            mergedList.add(sections);

                        }
                        mergedList.addAll(files);
                        return mergedList;
                    });
                } else {
                    return localDatabase.listSearchObjects(folderId, getSession(folderId));
                }
            }

            @Override
            public io.reactivex.Single<List<OCFile>> createCall() {
                return fileRepository.listFolderContents(folderId);

            }

            @Override
            public void saveCallResult(List<OCFile> item) {
                localDatabase.renameFileInList(folderId, serverConnection.getUserId(), item);

            }
        };
    }

    @Override
    public Resources getResources() {
        return appContext.getResources();
    }

    @Override
    public Notifier getCacheRepository() {
        return clientSettings;
    }

    @Override
    public UploadQueueApi getCleaner() {
        return cleaner;
    }

    @Override
    public AccountProvider getClient() {
        return serverConnection;
    }


    @Override
    public PreferenceStoreContract getMetadata() {
        return preferences;
    }

    @Override
    public PreferenceStoreContract getDispatcher() {
        return preferences;
    }

    @Override
    public AnalyticsTracker getAuthenticator() {
        return analytics;
    }

    @Override
    public String getBasePath() {
        return pageToken;
    }

    @Override
    public FileRepository getLogger() {
        return localDatabase;
    }

    @Override
    public OfflineFilesSource getPermissions() {
        return userInfo;
    }

    @Override
    public FileTransferService getSyncer() {
        return syncer;
    }

    @Override
    public RemoteDataSource getRemoteDataSource() {
        return fileRepository;
    }

    /**
     * Clears the account, remote, upload-queue and download collaborators; the database and
     * preferences are left untouched.
     */
    @Override
    public void clear() {
        serverConnection.refresh();
        fileRepository.close();
        app.repository.FileDataAccess files = ((com.brivivel.android.MainApp) appContext.getApplicationContext()).preferences;
        files.release();
        files.getFileSyncHelper().close();
        cleaner.initialize();
        fileStorage.clearAll();
    }

    /**
     * Fetches the RECENT search category, stores the list in download state through saveListAsync,
     * and emits the boolean that storeList produced.
     */
    @Override
    public io.reactivex.Single<Boolean> syncRecentFiles() {
        return fileRepository.searchFiles(new SearchObject(SearchObject.SearchCategoryType.RECENT))
                .flatMap(list -> saveListAsync(list))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(result -> (Boolean) result);
    }

    /**
     * Tells both widget providers that their stack_view data changed; the success log is written
     * between the two notifications.
     */
    @Override
    public void refreshWidget() {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(appContext);
        widgetManager.notifyAppWidgetViewDataChanged(
                widgetManager.getAppWidgetIds(new ComponentName(appContext, RecentFilesWidget.class)),
                R.id.stack_view);
        Log.i(TAG, "RefreshWidget success");
        widgetManager.notifyAppWidgetViewDataChanged(
                widgetManager.getAppWidgetIds(new ComponentName(appContext, QuotaWidget.class)),
                R.id.stack_view);
    }


    /**
     * Despite its name, this returns a JSON string describing the device: its ANDROID_ID,
     * manufacturer and model, with category and type both set to "Android". A JSONException is
     * printed, and the object filled so far is still returned.
     */
    @Override
    public String getSessionId() {
        JSONObject evalData = new JSONObject();
        String android_id = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        try {
            evalData.put("device_category", "Android");
            evalData.put("device_id", android_id);
            evalData.put("device_manufacturer", Build.MANUFACTURER);
            evalData.put("device_type", "Android");
            evalData.put("device_model", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JSONObjectInstrumentation.toString(evalData);
    }

    @Override
    public PreferenceStoreContract getPreferences() {
        return preferences;
    }

    @Override
    public String getFolderPath() {
        return folderPath;
    }

    /**
     * Each call replaces the stored emitter and at once emits the plan currently held in
     * preferences, so the new emitter starts with the saved plan.
     */
    private void subscribeSubscription(FlowableEmitter<AccountPlan> e) throws Exception {
        subscriptionEmitter = e;
        AccountPlan subscription = getSubscription();
        subscriptionEmitter.onNext(subscription);
    }


    @Override
    public Context getContext() {
        return appContext;
    }

    /**
     * Writes the plan to preferences before emitting it, so getSubscription already returns the
     * new values when the emission arrives. Before subscribeSubscription has run, the plan is
     * only stored, because subscriptionEmitter is null until then.
     */
    @Override
    public void setSubscription(AccountPlan plan) {
        applySubscription(plan);
        if (subscriptionEmitter != null) {
            subscriptionEmitter.onNext(plan);
        }

    }

    /**
     * Rebuilt from preferences on every call, so it always reflects the last applySubscription.
     */
    @Override
    public AccountPlan getSubscription() {
        return AccountUtils.toAccountData(preferences);
    }

    @Override
    public boolean isConnected() {
        return getRemoteDataSource().isConnected();
    }

    @Override
    public Account getAccount() {
        return serverConnection.getAccount();
    }

    @Override
    public String getOwnerId() {
        return serverConnection.getUserId();
    }

    @Override
    public String getOwnerEmail() {
        return preferences.getEmail();
    }

    @Override
    public String getUserAgent() {
        return fileRepository.getUserAgent();
    }
    /**
     * Guarded by a preference flag. When not yet migrated, it clears the offline and upload
     * queues, refreshes the database, then handles each download row in one of three ways. An
     * existing favorite file is copied to the location fileStorage picks, the old copy is deleted
     * and the new file URI is stored. An existing non-favorite keeps its location as a file URI
     * and becomes a favorite. A missing file loses its path and favorite mark.
     */
    public final void migrateToAndroid10() {
        if (!preferences.isAndroid10Migrated()) {
            Log.i("Migration", "Start Android 10 Migration");
            offlineManager.clear();
            cleaner.clearUploads();
            localDatabase.refresh();
            for (OCFile file : localDatabase.getDownloadState().getFavoriteFiles()) {
                File oldFile = new File(file.getStoragePath());
                if (oldFile.exists()) {
                    if (file.isFavorite()) {
                        Log.i("MIGRATION", "File:" + file.getStoragePath() + " ready to migrate");
                        File newFile = fileStorage.getDownloadFile(file);
                        FileUtils.copyFile(oldFile, newFile);
                        Log.i("MIGRATION", "File:" + file.getStoragePath() + " deleted:" + oldFile.delete());
                        file.setStoragePath(Uri.fromFile(newFile).toString());
                        localDatabase.getDownloadState().saveFile(file);
                    } else {
                        Log.i("MIGRATION", "File:" + file.getStoragePath() + " can't read");
                        file.setStoragePath(Uri.fromFile(oldFile).toString());
                        file.setFavorite(true);
                        localDatabase.getDownloadState().saveFile(file);
                    }
                } else {
                    Log.i("MIGRATION", "File:" + file.getStoragePath() + " doesn't exist");
                    file.setStoragePath("");
                    file.setFavorite(false);
                    localDatabase.getDownloadState().saveFile(file);
                }
            }
            // The flag is set only after the loop, so an exception partway through leaves it false
            // and the whole pass repeats on the next run.
            preferences.setAndroid10Migrated(true);

        } else {
            // Once migrated, offline data is fully cleared only when auto upload is enabled and
            // its settings were finished; refresh always runs.
            if ((preferences.isAutoUploadEnabled() && preferences.isFinishAutoUploadSettings())){
                offlineManager.clearAll();
            }
            offlineManager.refresh();
        }

    }


    /**
     * An exception thrown by migrateToAndroid10 leaves this method before onComplete is reached.
     */
    private void runMigration(io.reactivex.CompletableEmitter e) throws Exception {


        Log.i("Migration", "Start Migration");

        migrateToAndroid10();

        e.onComplete();
    }


}
