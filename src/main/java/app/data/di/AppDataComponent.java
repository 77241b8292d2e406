/*
 * Declares one access point for the app's shared data layer: getters for long-lived services such
 * as the file, upload and offline-file sources, preferences, account, subscription and download
 * manager, plus streams of file, folder, user and search results. Most streams wrap their items in
 * Resource, so each emission carries a Status, the data and any error together. Several methods
 * mirror RemoteDataSource by name and type, but here they declare no checked exceptions.
 */
package app.data.di;

import android.accounts.Account;
import android.content.Context;
import android.content.res.Resources;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.account2.AccountProvider;
import app.api.model.ids.IdListPair;
import app.api.model.ids.IdLists;
import app.data.resource.FileTransferService;
import app.data.resource.RemoteDataSource;
import app.data.resource.Resource;
import app.download.DownloadManager2;
import app.drive.notification.Notifier;
import app.entity.ActionEntry;
import app.entity.ActivityEvent;
import app.entity.ActivityRecordList;
import app.entity.Window2;
import app.files.browse.FileRepository;
import app.files.preview.ImageEditState;
import app.files.preview.ThumbnailSet;
import app.offline.OfflineFilesSource;
import app.photoeditor.EditResultListener;
import app.prefs.PreferenceStoreContract;
import app.search.model.CachedFile;
import app.search.model.FolderEntry;
import app.sticker.StickerGroup;
import app.upload.queue.UploadQueueApi;
import app.upload.queue.UploadRepository;
import app.util2.FileSorter;
import subscription.AccountPlan;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;

/**
 * The type App data component.
 */
public interface AppDataComponent {
    /**
     * Takes one FolderEntry yet emits a list of them; getDownloadStream and sendRequest below take
     * a whole list of entries instead.
     */
    io.reactivex.Single<List<FolderEntry>> fetchDetails(FolderEntry entry);

    /**
     * Gets file repository.
     *
     * @return the file repository
     */
    FileRepository getLogger();

    /**
     * Same parameter and result types as sendSharesBatch on RemoteDataSource: a list of
     * FolderEntry goes in and IdLists comes out.
     */
    io.reactivex.Single<IdLists> getDownloadStream(List<FolderEntry> entries);

    /**
     * Same shape as getRemoteFiles on RemoteDataSource: the whole entry list is passed in one call
     * and a single IdListPair comes back.
     */
    io.reactivex.Single<IdListPair> sendRequest(List<FolderEntry> entries);

    /**
     * Gets stickers.
     *
     * @return the stickers
     */
    List<StickerGroup> getStickers();

    /**
     * Gets context.
     *
     * @return the context
     */
    Context getContext();

    /**
     * Refresh widget.
     */
    void refreshWidget();

    /**
     * Gets resources.
     *
     * @return the resources
     */
    Resources getResources();

    /**
     * RemoteDataSource.getFileStatus declares Exception and this one declares none, so an
     * implementation that reads from that source must catch the checked exception itself rather
     * than pass it to callers.
     */
    Window2 getFileManager();

    /**
     * Reports its outcome as a Boolean inside a Single.
     */
    io.reactivex.Single<Boolean> closeSession();

    boolean isConnected();

    io.reactivex.Single<Boolean> syncRecentFiles();

    /**
     * Gets subscription.
     *
     * @return the subscription
     */
    AccountPlan getSubscription();

    /**
     * Sets subscription.
     *
     * @param subscriptionPlan the subscription plan
     */
    void setSubscription(AccountPlan subscriptionPlan);

    /**
     * Gets preferences.
     *
     * @return the preferences
     */
    PreferenceStoreContract getPreferences();

    /**
     * Gets settings.
     *
     * @return the settings
     */
    ActionEntry getSettings();

    /**
     * Gets sort type.
     *
     * @return the sort type
     */
    FileSorter.SortType getSortType();

    /**
     * Apply sort.
     *
     * @param sortType the sort type
     * @param target   the target
     */
    void applySortType(FileSorter.SortType sortType, Object target);

    /**
     * Gets cache folder.
     *
     * @return the cache folder
     */
    String getFolderPath();

    /**
     * Gets account.
     *
     * @return the account
     */
    Account getAccount();

    String getOwnerId();

    String getOwnerEmail();

    /**
     * Gets upload queue.
     *
     * @return the upload queue
     */
    UploadQueueApi getCleaner();

    /**
     * Gets session id.
     *
     * @return the session id
     */
    String getSessionId();

    /**
     * Gets user agent.
     *
     * @return the user agent
     */
    String getUserAgent();

    /**
     * Unlike closeSession, returns io.reactivex.Completable and so carries no Boolean outcome.
     */
    io.reactivex.Completable logout();

    /**
     * Gets photo editor analytics.
     *
     * @return the photo editor analytics
     */
    EditResultListener getPhotoEditorAnalytics();

    /**
     * A Resource may carry data even when its status is LOADING or ERROR, so check status and
     * error rather than treating non-null data as success.
     */
    Flowable<Resource<ThumbnailSet>> observeUser();

    /**
     * Emits bare AccountPlan values, not Resource wrappers; this is the same type that
     * getSubscription returns and setSubscription takes.
     */
    Flowable<AccountPlan> observeSubscription();

    /**
     * Gets remote data source.
     *
     * @return the remote data source
     */
    RemoteDataSource getRemoteDataSource();

    /**
     * Gets orphans.
     *
     * @return the orphans
     */
    List<ImageEditState> getOrphans();

    Flowable<Resource<List<CachedFile>>> observeRemote(long sessionKey);

    /**
     * Varargs: args may be empty, and a caller may also pass an explicit null array.
     */
    Flowable<Resource<List<OCFile>>> observeFiles(OCFile file, String... args);

    Flowable<Resource<List<OCFile>>> observeFolder(OCFile folder);

    Flowable<Resource<List<OCFile>>> observeParent(OCFile folder);

    /**
     * Items arrive as List<Object>, so consumers must check each element's type before casting;
     * searchObjects below works the same way.
     */
    Flowable<Resource<List<Object>>> observeChildren(OCFile folder);

    /**
     * Returns nothing, so the caller gets the result only through the given SingleObserver observer.
     */
    void moveFile(OCFile file, SingleObserver<OCFile> observer);

    Flowable<Resource<List<Object>>> searchObjects(SearchObject args);

    /**
     * Gets offline files source.
     *
     * @return the offline files source
     */
    OfflineFilesSource getPermissions();

    /**
     * Gets file transfer service.
     *
     * @return the file transfer service
     */
    FileTransferService getSyncer();

    /**
     * Gets upload repository.
     *
     * @return the upload repository
     */
    UploadRepository getSyncRepository();

    /**
     * Gets notifier.
     *
     * @return the notifier
     */
    Notifier getCacheRepository();

    /**
     * Gets dispatcher.
     *
     * @return the dispatcher
     */
    PreferenceStoreContract getDispatcher();

    PreferenceStoreContract getMetadata();

    /**
     * Declares no checked exception, while RemoteDataSource.getServerSettings throws Exception;
     * the same rule as getFileStatus applies.
     */
    ActivityEvent getUploadRepository();

    /**
     * Gets base path.
     *
     * @return the base path
     */
    String getBasePath();

    /**
     * Gets base uri.
     *
     * @return the base uri
     */
    String getBaseUri();

    /**
     * Gets account provider.
     *
     * @return the account provider
     */
    AccountProvider getClient();

    /**
     * Gets sort type.
     *
     * @param file the file
     * @return the sort type
     */
    FileSorter.SortType getSession(OCFile file);

    /**
     * As with getServerSettings, the matching RemoteDataSource.getUserQuota throws Exception and
     * this one does not.
     */
    ActivityRecordList getUserQuota();

    /**
     * Gets download manager.
     *
     * @return the download manager
     */
    DownloadManager2 getMediaRepository();

    /**
     * Close.
     */
    void clear();

    /** The analytics tracker (events of the line-A presenters). */
    app.analytics.AnalyticsTracker getAuthenticator();
}
