/*
 * Implements RemoteDataSource by forwarding each call to one of nine API clients and by reading
 * Firebase Remote Config for settings such as the update thresholds, chunk size, free-space
 * notifications and stickers. close() builds the clients through ServiceFactory, but only when the
 * AccountProvider holds an account. Asynchronous methods build a request body from file ids, call
 * a client, and in the chained lambda either unwrap the response or throw. Synchronous methods
 * return the client's value or, after logging, fall back to null, an empty string or an empty
 * list. File results become OCFile lists through RemoteModelMapper, stamped with the current user
 * id.
 */
package app.data.resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.selbelor.android.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brivivel.android.data.db.model.Template;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.network.work.GalleryWorker;
import com.brivivel.android.ui.search.category.model.SearchObject;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.api.ApiClient;
import app.api.ChunkedWebDavClient;
import app.api.DirectUrlApiClient;
import app.api.NextcloudClient;
import app.api.PreviewCallFactory;
import app.api.ShareFetcher;
import app.api.ShareRemoteService;
import app.api.ShareService;
import app.api.WebDavClient;
import app.account2.AccountProvider;
import app.webdav.exception.MessageException;
import app.webdav.exception.ShareServiceException;
import app.api.model.ApiStatus;
import app.api.model.download.DownloadTask;
import app.api.model.ids.IdChanges;
import app.api.model.ids.IdListPair;
import app.api.model.ids.IdSelection;
import app.api.model.ids.IdGroups;
import app.api.model.ids.IdLists;
import app.api.model.share.ShareEntityResult;
import app.api.model.share.ShareInfo;
import app.api.model.share.ShareItemResult;
import app.api.model.share.ShareResponse;
import app.api.model.share.ShareResult;
import app.api.model.share.StatusHolder;
import app.share.ShareType;
import app.api.model.user.FileEntry;
import app.api.model.user.UserDisplayName;
import app.api.model.user.UserEmail;
import app.api.model.user.UserName;
import app.api.model.trash.TrashFile;
import app.api.model.trash.TrashFileList;
import app.api.model.trash.TrashIds;
import app.api.model.trash.TrashItemList;
import app.result.OperationResult;
import app.data.response.ItemIdList;
import app.data.response.ResponseItem;
import app.data.upload.UploadSource;
import app.data.body.ShareSettings;
import app.data.body.UploadTask;
import app.network.HttpClients;
import app.network.ServiceFactory;
import app.search.model.CachedFile;
import app.search.model.FolderEntry;
import app.search.model.SyncEntry;
import app.data.listing.BatchStatus;
import app.data.listing.IdListHolder;
import app.data.listing.ItemSelection;
import app.data.listing.ListingSnapshot;
import app.drive.share.auth.AuthAccountException;
import app.drive.share.version.UpdateStatus;
import app.drive.share.version.VersionInfo;
import app.entity.ActionEntry;
import app.entity.ActivityEvent;
import app.entity.ActivityRecordList;
import app.entity.ItemCache;
import app.entity.Window2;
import app.entity.item.CommentList;
import app.sticker.Sticker;
import app.sticker.StickerGroup;
import app.recentactivity.DrawerItem.FilterType;
import app.util2.AvatarUtils;
import app.util2.FileSelectionRules;
import app.util2.FileUtils;
import app.util2.RemoteModelMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class OwnCloudRepository implements RemoteDataSource {
    /**
     * Tag for every Log call in this class; it holds the fully qualified class name.
     */
    public static final String TAG = OwnCloudRepository.class.getName();

    public final Context context;
    /**
     * Supplies the user id, base URL, password, preferences and account state; close() checks it
     * before building clients, and the mapping helpers call getUserId() on it every time they run.
     */
    public AccountProvider session;

    /**
     * The nine clients below stay null until close() runs with a session that has an account;
     * every remote method dereferences one of them, so that must have happened first.
     */
    public ShareRemoteService operationsApi;
    public PreviewCallFactory downloadApi;
    public ShareService remoteCallApi;
    public WebDavClient fileApi;
    public ShareFetcher sharesApi;
    public ChunkedWebDavClient uploadApi;
    public NextcloudClient serverApi;
    public ApiClient templateApi;
    public DirectUrlApiClient mediaApi;

    /**
     * Set by the factory only after the constructor returns, so it is still null while the
     * constructor and its close() call run; update checks, chunk size, storage settings, stickers
     * and the feature flag all read it.
     */
    @Inject
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Also set after construction; clearCache is its only user here.
     */
    @Inject
    public WorkManager workManager;

    public OwnCloudRepository(Context context, AccountProvider session) {
        this.context = context;
        this.session = session;
        // Builds the clients at once when the session already holds an account; otherwise they
        // remain null until close() is called again.
        close();
    }

    /**
     * This helper and the ones below it are the same conversion through
     * RemoteModelMapper.toOCFiles with the current user id, each bound as a separate method
     * reference by a listing or searchFiles branch; any mapping error propagates as an exception.
     */
    private List<OCFile> mapFolderContents(List files) throws Exception {
        return RemoteModelMapper.toOCFiles(files, session.getUserId());
    }

    private List<OCFile> mapSearchAll(List files) throws Exception {
        return RemoteModelMapper.toOCFiles(files, session.getUserId());
    }

    private List<OCFile> mapSearchSlides(List files) throws Exception {
        return RemoteModelMapper.toOCFiles(files, session.getUserId());
    }

    private List<OCFile> mapSearchSheets(List files) throws Exception {
        return RemoteModelMapper.toOCFiles(files, session.getUserId());
    }

    private List<OCFile> mapSearchTexts(List files) throws Exception {
        return RemoteModelMapper.toOCFiles(files, session.getUserId());
    }

    private List<OCFile> mapSearchOther(List files) throws Exception {
        return RemoteModelMapper.toOCFiles(files, session.getUserId());
    }

    private List<OCFile> mapSearchGeneric(List files) throws Exception {
        return RemoteModelMapper.toOCFiles(files, session.getUserId());
    }

    private List<OCFile> mapRecentFiles(List files) throws Exception {
        return RemoteModelMapper.toOCFiles(files, session.getUserId());
    }

    private List<OCFile> mapFavoriteFiles(List files) throws Exception {
        return RemoteModelMapper.toOCFiles(files, session.getUserId());
    }

    private List<OCFile> mapSharedWithMe(List shares) throws Exception {
        return RemoteModelMapper.toOCFiles(shares, session.getUserId());
    }

    private List<OCFile> mapSharedWithOthers(List shares) throws Exception {
        return mapShareFlags(shares);
    }

    private List<OCFile> mapSharedByLink(List shares) throws Exception {
        return mapShareFlags(shares);
    }

    /**
     * The listing's share flags go to the columns the share lists select on: a public link
     * (isFavorite) to shareByLink, a share with people (isShared) to shareByUser.
     */
    private List<OCFile> mapShareFlags(List shares) throws Exception {
        List<OCFile> files = RemoteModelMapper.toOCFiles(shares, session.getUserId());
        for (int i = 0; i < files.size(); i++) {
            files.get(i).setUpdatePending(((TrashFile) shares.get(i)).isFavorite());
            files.get(i).setNeedsSync(((TrashFile) shares.get(i)).isShared());
        }
        return files;
    }

    private List<OCFile> mapScreenshots(List files) throws Exception {
        return RemoteModelMapper.toOCFiles(files, session.getUserId());
    }

    /**
     * Unlike the helpers above, converts through toTrashFiles into FolderEntry items;
     * getRemoteFolder uses it.
     */
    private List<FolderEntry> mapShareItems(List files) throws Exception {
        return RemoteModelMapper.toFolderEntries(files, session.getUserId());
    }

    /**
     * Unwraps the value when result.isSuccessful() is true and result.body() is non-null; otherwise returns a
     * new ShareEntityResult carrying createFailureResult's status (code 400), so
     * fetchRemoteMetadata emits a value rather than an error.
     */
    private ShareEntityResult extractShare(retrofit2.Response<ShareEntityResult> result) throws Exception {
        if (result.isSuccessful() && result.body() != null)
            return result.body();

        ShareEntityResult mapper = new ShareEntityResult();
        mapper.setStatus(createFailureResult());
        return mapper;
    }

    /**
     * Activates the values just fetched before reading updateVersion, so checkAppVersion sees the
     * new config, then hands the resulting UpdateStatus to the emitter.
     */
    private void onConfigFetched(SingleEmitter<UpdateStatus> emitter, Void unused) {
        remoteConfig.activate()
                .addOnCompleteListener(task -> emitter.onSuccess(checkAppVersion(remoteConfig.getString("updateVersion"))));
    }

    /**
     * Ignores the incoming throwable and throws a fresh ShareServiceException; getPage passes it
     * to doOnError(), and the three rethrow methods below do the same for getStatus, updateShare and
     * isAvailable.
     */
    public static void rethrowFetchError(Throwable error) throws Exception {
        throw new ShareServiceException();
    }

    /**
     * Receives the emitter from fetchUpdateVersion; the emitter is completed from
     * onConfigFetched, which the success listener calls, or, when the fetch fails, with the check
     * of the values already active.
     */
    private void fetchConfig(SingleEmitter<UpdateStatus> emitter) throws Exception {
        // Developer mode skips the remote config cache; otherwise it is kept for an hour.
        long cacheDuration = remoteConfig.getInfo().getConfigSettings().getMinimumFetchIntervalInSeconds() == 0
                ? 0
                : 3600;
        remoteConfig.fetch(cacheDuration)
                .addOnSuccessListener((Void unused) -> onConfigFetched(emitter, unused))
                .addOnFailureListener(error -> emitter.onSuccess(checkAppVersion(remoteConfig.getString("updateVersion"))));
    }

    public static void rethrowDownloadError(Throwable error) throws Exception {
        throw new ShareServiceException();
    }

    public static void rethrowUploadError(Throwable error) throws Exception {
        throw new ShareServiceException();
    }

    public static void rethrowRemoteError(Throwable error) throws Exception {
        throw new ShareServiceException();
    }

    /**
     * mapToFile and mapToFileResult are the same conversion of one TrashFile into an OCFile with
     * the current user id; getFileByPath uses the first and moveFile the second.
     */
    private OCFile mapToFile(TrashFile entity) throws Exception {
        return RemoteModelMapper.toOCFile(entity, session.getUserId());
    }

    private OCFile mapToFileResult(TrashFile entity) throws Exception {
        return RemoteModelMapper.toOCFile(entity, session.getUserId());
    }

    @Override
    public Single<Response> getActivities(long fileId, int chunkNumber) {
        return serverApi.deleteCommentAsync(fileId, chunkNumber);
    }

    @Override
    public Single<IdGroups> getSharesForFile(OCFile item, List<OCFile> itemList, boolean overwrite) {
        // The first file's id goes into the timestamp field, the ids of itemList into entries and
        // the overwrite flag into hasMore; for example item 10 with items 4 and 7 sends timestamp
        // 10 and entries [4, 7].
        ListingSnapshot dataSet = new ListingSnapshot();
        dataSet.setTimestamp(item.getFileId());

        List<Long> itemIds = new ArrayList<>();
        for (OCFile entry : itemList)
            itemIds.add(entry.getFileId());

        dataSet.setEntries(itemIds);
        dataSet.setHasMore(overwrite);

        return operationsApi.moveFile(dataSet)
                .map(result -> {
                    // A result whose isSuccessful() is false becomes an exception with the message Move
                    // Error; otherwise result.body() is emitted.
                    if (!result.isSuccessful()) throw new Exception("Move Error");
                    return result.body();
                });
    }

    @Override
    public ActionEntry getUserInfo() throws Exception {
        return serverApi.getUserInfo();
    }

    @Override
    public Single<IdListPair> getRemoteFiles(List<FolderEntry> folderId) {
        // Collects each entry's local id, not a file id, into the payload for recoverTrashItem.
        ItemIdList payload = new ItemIdList();

        List<Long> fileIds = new ArrayList<>();
        for (FolderEntry date : folderId)
            fileIds.add(date.getLocalId());

        payload.setIds(fileIds);

        return operationsApi.recoverTrashItem(payload)
                .map(result -> {
                    // Only a result whose message() equals "OK" passes; any other value raises an
                    // exception with an empty message.
                    if (!result.message().equals("OK"))
                        throw new Exception("");

                    return result.body();
                });
    }

    @Override
    public Single<TrashItemList> getTrashItems(long previewSize, int chunkNumber) {
        return serverApi.fetchCommentsReportAsync(previewSize, chunkNumber);
    }

    @Override
    public Single<UserName> getOwnerName(OCFile item) {
        return templateApi.getAssets(item.getRemotePath());
    }

    @Override
    public Single<List<Template>> getTemplates(String subject) {
        return templateApi.getTemplate(subject)
                .map(response -> {
                    // Each FileEntry in response.getEntries() becomes a Template of its id (size), name (path),
                    // extension (name), preview (owner) and type (etag); an empty list maps to an
                    // empty list.
                    List<Template> mapped = new ArrayList<>();
                    for (FileEntry item : response.getEntries()) {
                        mapped.add(new Template(item.getSize(), item.getPath(), item.getName(), item.getOwner(), item.getEtag()));
                    }
                    return mapped;
                });
    }

    @Override
    public Single<Response> getComments(long total, int page, String pageSize) {
        return serverApi.editCommentAsync(total, page, pageSize);
    }

    @Override
    public Single<String> uploadImage(Uri fileUri, File fileToUpload) {
        return templateApi.downloadFile(fileUri, fileToUpload);
    }

    @Override
    public Single<ShareResponse> getPage(long total, String id, int previewSize, int pageSize, long androidCall, String fileId) {
        // Arguments land in differently named payload fields: total to fileSize, previewSize to
        // status, pageSize to version, id to title, androidCall to modifiedTime and fileId to
        // name.
        ResponseItem payload = new ResponseItem();
        payload.setFileSize(total);
        payload.setStatus(previewSize);
        payload.setVersion(pageSize);
        payload.setTitle(id);
        payload.setModifiedTime(androidCall);
        payload.setName(fileId);

        return remoteCallApi.createShare(payload)
                .map(response -> {
                    // A response that fails the isSuccessful() and body() check yields an empty ShareResponse
                    // instead of an error.
                    if (response.isSuccessful() && response.body() != null)
                        return response.body();

                    return new ShareResponse();
                })
                .doOnError(OwnCloudRepository::rethrowFetchError);
    }

    @Override
    public TrashFileList searchPhotos(long offset, long limit) throws Exception {
        String sessionId;

        try {
            // A session that cannot supply a user id is logged and replaced by an empty id, so the
            // search still runs with offset and limit.
            sessionId = session.getUserId();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            sessionId = "";
        }
        return fileApi.searchByModifiedRange(offset, limit, sessionId);
    }

    @Override
    public boolean isEnabled(int id) throws Exception {
        return serverApi.deleteNotification(id);
    }

    @Override
    public Single<OCFile> moveFile(OCFile source, OCFile target) {
        // Renames on the server from the source path to the target path and maps the returned
        // TrashFile to an OCFile.
        return fileApi.renameFileAsync(source.getRemotePath(), target.getRemotePath())
                .map(this::mapToFileResult);
    }

    @Override
    public Single<UserEmail> getUserEmail(long folderId) {
        return templateApi.getDocument(folderId);
    }

    @Override
    public ItemCache getServerInfo(String endpoint) throws Exception {
        return serverApi.checkUpdates(endpoint);
    }

    @Override
    public Single<List<FolderEntry>> getRemoteFolder(String remotePath) {
        // Lists trash for the current user under remotePath and converts each entry through
        // mapShareItems.
        return fileApi.listTrashAsync(session.getUserId(), remotePath)
                .map(this::mapShareItems);
    }

    @Override
    public Call newDownloadCall(final OCFile file) {
        // The preview size comes from AvatarUtils.getPreviewSize for this context, computed again
        // on every call.
        return downloadApi.newPreviewCall(file.getFileId(), AvatarUtils.getPreviewSize(context));
    }

    @Override
    public OCFile getLocalFile(String remotePath, boolean includeContent) {
        // Any failure, including a missing user id or a mapping error, is logged and gives a null
        // return, so callers must check for null.
        try {
            return RemoteModelMapper.toOCFile(fileApi.getFileInfo(remotePath, includeContent), session.getUserId());
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return null;
    }

    @Override
    public ActivityRecordList getUserQuota() throws Exception {
        return serverApi.getNotifications();
    }

    @Override
    public TrashFileList getRemoteInfo(List<Long> fileIds) throws Exception {
        String sessionId;

        try {
            // Same empty-id fallback as searchPhotos, here before a search by explicit file
            // ids.
            sessionId = session.getUserId();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            sessionId = "";
        }
        return fileApi.searchByFileIds(fileIds, sessionId);
    }

    @Override
    public List<OCFile> listFiles(String remotePath) throws Exception {
        // The SearchObject exists only to derive the image MIME filter through
        // FileSelectionRules.mimeTypeFor; the search is restricted to remotePath and the current
        // user.
        SearchObject keyword = new SearchObject(SearchObject.SearchCategoryType.SEARCH, SearchObject.FileType.IMAGES);
        return RemoteModelMapper.toOCFiles(
                fileApi.searchFilesExcluding(FileSelectionRules.mimeTypeFor(keyword.getFileType()),
                        session.getUserId(), remotePath),
                session.getUserId());
    }

    @Override
    public Single<UserDisplayName> getUserDisplayName(String id, int previewSize) {
        return templateApi.createFromTemplate(id, previewSize);
    }

    @Override
    public Single<List<OCFile>> listFolderContents(OCFile path) {
        return fileApi.listSharedFilesAsync(path.getRemotePath())
                .map(this::mapFolderContents);
    }

    @Override
    public List<OCFile> getFolderFiles(OCFile source, boolean isRootFolder) {
        // Synchronous listing for the given folder and root flag, mapped with the current user id
        // like the asynchronous listings.
        return RemoteModelMapper.toOCFiles(fileApi.listFolderOrEmpty(source.getRemotePath(), isRootFolder), session.getUserId());
    }

    @Override
    public Window2 getFileStatus() throws Exception {
        return serverApi.getUserQuota();
    }

    @Override
    public VersionInfo getStorage() {
        // Stays null when the config string is not valid JSON; if a later key is missing, the
        // object is returned with only the fields set before the failure.
        VersionInfo versionInfo = null;
        try {
            String remoteConfigJson = remoteConfig.getString("deviceFreeSpaceConfig");
            JSONObject remoteConfigObject = new JSONObject(remoteConfigJson);

            versionInfo = new VersionInfo();
            // Remote keys feed differently named setters: notificationDeviceFreeSpace to enabled,
            // workerTime to level, timeUntilNewNotif to count, minimumMBLimit to timestamp and
            // freeSpacePercentageLeft to ratio.
            versionInfo.setEnabled(remoteConfigObject.getBoolean("notificationDeviceFreeSpace"));
            versionInfo.setLevel(remoteConfigObject.getInt("workerTime"));
            versionInfo.setCount(remoteConfigObject.getInt("timeUntilNewNotif"));
            versionInfo.setTimestamp(remoteConfigObject.getLong("minimumMBLimit"));
            versionInfo.setRatio(remoteConfigObject.getDouble("freeSpacePercentageLeft"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return versionInfo;
    }

    @Override
    public void close() {
        // Each call with an account replaces all nine clients at once and passes this repository
        // to ServiceFactory; without a session or account nothing changes.
        if (session != null && session.hasAccount()) {
            operationsApi = ServiceFactory.createUserStore(this);
            downloadApi = ServiceFactory.createSettingsStore(this);
            remoteCallApi = ServiceFactory.createPreferenceStore(this);
            fileApi = ServiceFactory.createCacheStore(this);
            sharesApi = ServiceFactory.createSyncStore(this);
            uploadApi = ServiceFactory.createMediaStore(this);
            serverApi = ServiceFactory.createFileStore(this);
            templateApi = ServiceFactory.createSessionStore(this);
            mediaApi = ServiceFactory.createProfileStore(this);

            session.getAccount();
        }
    }

    @Override
    public Single<IdLists> sendSharesBatch(List<FolderEntry> dates) {
        ItemIdList payload = new ItemIdList();

        // Same local-id collection and "OK" check as getRemoteFiles, but the payload goes to
        // deleteTrashItem.
        List<Long> itemIds = new ArrayList<>();
        for (FolderEntry date : dates)
            itemIds.add(date.getLocalId());

        payload.setIds(itemIds);

        return operationsApi.deleteTrashItem(payload)
                .map(result -> {
                    if (!result.message().equals("OK"))
                        throw new Exception("");

                    return result.body();
                });
    }

    @Override
    public String getBaseUrl() {
        String baseUrl = "";

        try {
            // An AuthAccountException is logged and the empty string is returned instead.
            baseUrl = session.getBaseUrl();
        } catch (AuthAccountException exception) {
            Log.e(TAG, exception.getLocalizedMessage());
        }
        return baseUrl;
    }

    @Override
    public DownloadTask createUpload(UploadSource file) throws Exception {
        return fileApi.downloadFile(file);
    }

    @Override
    public boolean isConnected() {
        // Reads a boolean remote config flag; Firebase returns false when the key has no value.
        return remoteConfig.getBoolean("isCollaboraAndroidEnabled");
    }

    @Override
    public void clearCache() {
        OneTimeWorkRequest galleryWorker = new OneTimeWorkRequest.Builder(GalleryWorker.class).build();
        // KEEP drops this request when unique work with the same name is already pending or
        // running, so repeated calls never queue a second gallery worker.
        workManager.enqueueUniqueWork("GALLERY_UNIQUE_WORK", ExistingWorkPolicy.KEEP, galleryWorker);
    }

    @Override
    public Call.Factory getHttpClientFactory() {
        return mediaApi.getClient();
    }

    @Override
    public Single<TrashItemList> fetchFileDetails(long fileId) {
        return serverApi.fetchAllCommentsReportAsync(fileId);
    }

    public final UpdateStatus checkAppVersion(String str) {
        String updateTag = "android";
        String updateTagMinVersion = "minVersionCode";
        String updateTagNotificationVersion = "notificationVersionCode";

        try {
            JSONObject updateObject = new JSONObject(str).getJSONObject(updateTag);
            // Dots are stripped before parsing, so "3.8.4" becomes 384; with the build's 383 below
            // that minimum the result is DOWNGRADE. With minimum "3.0.0" (300) and notification
            // "3.8.3" (383) the result is NOTIFY, and a notification value below 383 gives OK.
            long minVersion = Long.parseLong(updateObject.getString(updateTagMinVersion).replaceAll("\\.", ""));
            long notificationVersion = Long.parseLong(updateObject.getString(updateTagNotificationVersion).replaceAll("\\.", ""));

            // Version code of this build.
            long currentVersion = 383;
            if (currentVersion < minVersion) {
                return UpdateStatus.DOWNGRADE;
            } else if (currentVersion <= notificationVersion) {
                return UpdateStatus.NOTIFY;
            }
        } catch (Exception exception) {
            // Invalid JSON, a missing key or a non-numeric version is logged and falls through to
            // OK.
            Log.e(TAG, exception.getLocalizedMessage());
        }

        return UpdateStatus.OK;
    }

    @Override
    public ActivityEvent getServerSettings() throws Exception {
        return serverApi.pingServer();
    }

    @Override
    public SharedPreferences getPreferences() {
        return session.getPreferences();
    }

    @Override
    public Single<Response> fetchPreviewWithEtag(long id, String number) {
        return serverApi.postCommentAsync(id, number);
    }

    @Override
    public String getPassword() {
        String password = "";

        try {
            // Same fallback as getBaseUrl: the empty string when the session throws
            // AuthAccountException.
            password = session.getPassword();
        } catch (AuthAccountException exception) {
            Log.e(TAG, exception.getLocalizedMessage());
        }
        return password;
    }

    public long getChunkSize() {
        // The remote value is multiplied by 1,000,000: a chunkSize of 10 gives 10,000,000, the
        // threshold and chunk length createUploadTask uses; a key with no value gives 0.
        return remoteConfig.getLong("chunkSize") * 1000000;
    }

    @Override
    public List<StickerGroup> getStickers() {
        // Any failure is logged and the groups completed so far are returned; a group whose
        // sticker list fails midway is not added.
        List<StickerGroup> stickerList = new ArrayList<>();

        try {
            String stickerJson = remoteConfig.getString("stickers");
            JSONObject stickerObject = new JSONObject(stickerJson);
            JSONArray stickerGroup = stickerObject.getJSONArray("stickersSections");

            for (int index = 0; index < stickerGroup.length(); index++) {
                JSONObject groupObject = stickerGroup.getJSONObject(index);

                StickerGroup group = new StickerGroup();
                // A group's name becomes its subtitle and its thumbnailUrl its name, while a
                // sticker's name becomes its label, its thumbnailUrl its tooltip and its url its
                // image URL.
                group.setSubtitle(groupObject.getString("name"));
                group.setName(groupObject.getString("thumbnailUrl"));
                group.setStickers(new ArrayList<>());

                JSONArray stickerValues = groupObject.getJSONArray("stickers");

                for (int nestedIndex = 0; nestedIndex < stickerValues.length(); nestedIndex++) {
                    JSONObject stickerObject1 = stickerValues.getJSONObject(nestedIndex);

                    Sticker sticker = new Sticker();
                    sticker.setLabel(stickerObject1.getString("name"));
                    sticker.setTooltip(stickerObject1.getString("thumbnailUrl"));
                    sticker.setImageUrl(stickerObject1.getString("url"));
                    group.getStickers().add(sticker);
                }
                stickerList.add(group);
            }

        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
        }

        return stickerList;
    }

    @Override
    public String getUserAgent() {
        // The user_agent resource is a format string filled with app version, manufacturer, model
        // and SDK level in that order; the version stays empty when the package lookup fails or
        // returns null.
        String appString = context.getResources().getString(R.string.user_agent);
        String packageName = context.getPackageName();
        String version = "";

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info != null)
                version = info.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            Log.e(TAG, "Trying to get packageName", exception.getCause());
        }
        return String.format(appString, version, Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT + "");
    }

    @Override
    public Single<List<SyncEntry>> getSyncEntries() {
        return serverApi.getExternalSites()
                .map(RemoteModelMapper::toSyncEntries);
    }

    /**
     * Failure status that extractShare attaches to its fallback result: status and message
     * "Failure", code 400.
     */
    public final ApiStatus createFailureResult() {
        ApiStatus status = new ApiStatus();
        status.setStatus("Failure");
        status.setCode(400);
        status.setMessage("Failure");

        return status;
    }

    @Override
    public boolean isAuthEnabled() {
        // The same account check close() makes before building clients.
        return session.hasAccount();
    }

    @Override
    public String getUsername() {
        return session.getUserId();
    }

    @Override
    public Single<UpdateStatus> fetchUpdateVersion() {
        // Wraps fetchConfig, which receives the emitter and completes it through onConfigFetched
        // once the remote config fetch succeeds.
        return Single.create(this::fetchConfig);
    }

    @Override
    public Call newCall(String content) {
        return downloadApi.newRequestCall(content);
    }

    @Override
    public Single<CommentList> fetchActivityRecords(FilterType type, long id) {
        return serverApi.fetchActivitiesAsync(type.toString(), id);
    }

    @Override
    public Single<IdSelection> setFavorite(boolean status, List<OCFile> fileList) {
        ItemSelection trashReport = new ItemSelection();
        // The requested favorite state goes into selected and the file ids into itemIds; an isSuccessful() of
        // false becomes a Favorite Error exception.
        trashReport.setSelected(status);

        List<Long> itemIds = new ArrayList<>();
        for (OCFile file : fileList)
            itemIds.add(file.getFileId());

        trashReport.setItemIds(itemIds);

        return operationsApi.setFavorite(trashReport)
                .map(result -> {
                    if (!result.isSuccessful()) throw new Exception("Favorite Error");
                    return result.body();
                });
    }

    @Override
    public Single<ShareEntityResult> fetchRemoteMetadata(long total) {
        // The share id is sent as a decimal string with format "json"; failed responses arrive as
        // a status-400 result from extractShare, not as an error.
        return remoteCallApi.getShares(String.valueOf(total), "json")
                .map(this::extractShare);
    }

    @Override
    public Single<TrashIds> copyFiles(OCFile target, List<OCFile> itemList, boolean error) {
        BatchStatus dataSet = new BatchStatus();
        // The target id goes into revision and the error flag into complete; the copy fails with
        // Copy Error when result.isSuccessful() is false or result.body() is null.
        dataSet.setRevision(target.getFileId());

        List<Long> itemIds = new ArrayList<>();
        for (OCFile entry : itemList)
            itemIds.add(entry.getFileId());

        dataSet.setItemIds(itemIds);
        dataSet.setComplete(error);

        return operationsApi.copyFile(dataSet)
                .map(result -> {
                    if (!result.isSuccessful() || result.body() == null) throw new Exception("Copy Error");

                    return result.body();
                });
    }

    @Override
    public void refresh() {
        // Resets only what HttpClients holds; the clients built by close() stay as they are.
        HttpClients.reset();
    }

    @Override
    public Single<List<CachedFile>> getPublicLinks(long total) {
        ResponseItem remoteItem = new ResponseItem();
        remoteItem.setFileSize(total);
        // Asks for a PUBLIC_LINK share for the item given by total, sending
        // ShareType.PUBLIC_LINK.getValue() as the status field.
        remoteItem.setStatus(ShareType.PUBLIC_LINK.getValue());

        return remoteCallApi.createShare(remoteItem)
                .map(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        ShareResponse shareResponse = response.body();

                        // When getMeta().isSuccess() is true, every ShareInfo becomes a CachedFile; otherwise
                        // the first entry of getFailEntity() supplies the MessageException text, and with no
                        // entries an exception with an empty message is raised.
                        if (shareResponse != null && shareResponse.getMeta() != null && shareResponse.getMeta().isSuccess()) {
                            List<ShareInfo> source = shareResponse.getData();
                            List<CachedFile> mapper = new ArrayList<>();

                            for (ShareInfo item : source)
                                mapper.add(new CachedFile(item));
                            return mapper;
                        } else if (shareResponse.getFailEntity().size() > 0) {
                            throw new MessageException(shareResponse.getFailEntity().get(0).getMessage());
                        }
                    }
                    throw new Exception("");
                });
    }

    @Override
    public Single<ShareItemResult> getStatus() {
        return remoteCallApi.getSharedWithList("json")
                .map(response -> {
                    // A response failing the isSuccessful() and body() check gives an empty ShareItemResult, and
                    // errors raised in the chain are replaced through rethrowDownloadError.
                    if (response.isSuccessful() && response.body() != null) {
                        return response.body();
                    }
                    return new ShareItemResult();
                })
                .doOnError(OwnCloudRepository::rethrowDownloadError);
    }

    @Override
    public Single<Uri> getPreviewUri(long fileId) {
        return mediaApi.getDirectUrl(fileId);
    }

    @Override
    public Single<Boolean> isAvailable(long fileSize) {
        return remoteCallApi.deleteShare(String.valueOf(fileSize), "json")
                .map(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        StatusHolder result = response.body();

                        // A 404 means the share is already gone and counts as success.
                        if (result.getStatus() != null && (result.getStatus().isSuccess() || result.getStatus().getCode() == 404)) {
                            return true;
                        }
                    }
                    // Reached for a failed response, a missing status, or any status that is
                    // neither success nor 404, so the chain only ever emits true.
                    throw new ShareServiceException();
                })
                .doOnError(OwnCloudRepository::rethrowRemoteError);
    }

    @Override
    public Single<OCFile> getFileByPath(String path) {
        return fileApi.getFileAsync(path)
                .map(this::mapToFile);
    }

    @Override
    public Single<ShareInfo> updateShare(long fileSize, long expiration, int status, String shareTime, long subscriptionId) {
        ShareSettings shareRequest = new ShareSettings();
        // Permissions, expiration and password come from status, expiration and shareTime; the
        // updated ShareInfo is emitted only when result.getStatus().isSuccess() is true, otherwise
        // ShareServiceException is thrown.
        shareRequest.setSharePermissions(status);
        shareRequest.setShareExpiration(expiration);
        shareRequest.setSharePassword(shareTime);

        return remoteCallApi.updateShare(String.valueOf(fileSize), "json", shareRequest)
                .map(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        ShareResult result = response.body();

                        if (result != null && result.getStatus() != null && result.getStatus().isSuccess()) {
                            return result.getShare();
                        }
                    }
                    throw new ShareServiceException();
                })
                .doOnError(OwnCloudRepository::rethrowUploadError);
    }

    @Override
    public Single<List<OCFile>> searchFiles(SearchObject keyword) {
        String query;

        try {
            // query holds the user id rather than search text; it becomes empty when the session
            // cannot supply one.
            query = session.getUserId();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
            query = "";
        }

        // Dispatch is by category first; only SEARCH also branches on file type, and any unlisted
        // category uses the path search with the MIME filter for its file type. Screenshots and
        // ALL are the only branches that also pass keyword.getQuery().
        if (keyword.getCategory().equals(SearchObject.SearchCategoryType.RECENT)) {
            return fileApi.searchByDisplayNameAsync(query)
                    .map(this::mapRecentFiles);
        } else if (keyword.getCategory().equals(SearchObject.SearchCategoryType.FAVORITE)) {
            return fileApi.searchByTextAsync(query)
                    .map(this::mapFavoriteFiles);
        } else if (keyword.getCategory().equals(SearchObject.SearchCategoryType.SHARE_WITH_ME)) {
            return sharesApi.observeAllShares(query)
                    .map(this::mapSharedWithMe);
        } else if (keyword.getCategory().equals(SearchObject.SearchCategoryType.SHARE_WITH_OTHERS)) {
            return sharesApi.observeShares(false, query)
                    .map(this::mapSharedWithOthers);
        } else if (keyword.getCategory().equals(SearchObject.SearchCategoryType.SHARE_BY_LINK)) {
            return sharesApi.observeShares(false, query)
                    .map(this::mapSharedByLink);
        } else if (keyword.getCategory().equals(SearchObject.SearchCategoryType.SCREENSHOTS)) {
            return fileApi.searchFilesExcludingAsync(FileSelectionRules.mimeTypeFor(keyword.getFileType()), query, keyword.getQuery())
                    .map(this::mapScreenshots);
        } else if (keyword.getCategory().equals(SearchObject.SearchCategoryType.SEARCH)) {
            // ALL matches on keyword.getQuery(); SLIDE, SHEET and TEXT use fixed MIME lists from
            // FileUtils, and every other type uses FileSelectionRules.mimeTypeFor.
            switch (keyword.getFileType()) {
                case ALL:
                    return fileApi.searchByPropertyAsync(keyword.getQuery(), query)
                            .map(this::mapSearchAll);
                case SLIDE:
                    return fileApi.searchByTagsAsync(FileUtils.slideMimeTypes(), query)
                            .map(this::mapSearchSlides);
                case SHEET:
                    return fileApi.searchByTagsAsync(FileUtils.sheetMimeTypes(), query)
                            .map(this::mapSearchSheets);
                case TEXT:
                    return fileApi.searchByTagsAsync(FileUtils.textMimeTypes(), query)
                            .map(this::mapSearchTexts);
                default:
                    return fileApi.searchInPathAsync(FileSelectionRules.mimeTypeFor(keyword.getFileType()), query)
                            .map(this::mapSearchOther);
            }
        } else {
            return fileApi.searchInPathAsync(FileSelectionRules.mimeTypeFor(keyword.getFileType()), query)
                    .map(this::mapSearchGeneric);
        }
    }

    @Override
    public Single<IdChanges> fetchChanges(List<OCFile> listOfFiles) {
        IdListHolder entries = new IdListHolder();

        // Sends the file ids to deleteFile; an isSuccessful() of false becomes a Delete Error exception.
        List<Long> fileIds = new ArrayList<>();
        for (OCFile file : listOfFiles)
            fileIds.add(file.getFileId());

        entries.setIds(fileIds);

        return operationsApi.deleteFile(entries)
                .map(result -> {
                    if (!result.isSuccessful()) throw new Exception("Delete Error");
                    return result.body();
                });
    }

    @Override
    public OperationResult createUploadTask(UploadTask task) throws Exception {
        // Tasks above the remote chunk size that have a display name go through the chunked upload.
        if (getChunkSize() > 0 && task.getSize() > getChunkSize() && task.getDisplayName() != null)
            return uploadApi.resumeUpload(task, getChunkSize());
        // Everything else is sent whole: with chunkSize 10, a named 25,000,000 task goes to
        // resumeUpload with 10,000,000, while a 9,000,000 task or one with a null display name
        // takes this path.
        return uploadApi.upload(task);
    }
}
