/*
 * Declares the server-facing operations and extends AppConfig: user and server info, shares,
 * trash, folder listings, search, comments, activities, previews, templates and uploads. Some
 * methods block and declare Exception, which callers must catch, and most return Single streams. A few
 * hand back raw okhttp3 Response or Call objects. AppDataComponent exposes getFileStatus,
 * getServerSettings and getUserQuota without the checked exception.
 */
package app.data.resource;

import android.net.Uri;

import com.brivivel.android.data.db.model.Template;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.api.model.download.DownloadTask;
import app.api.model.ids.IdChanges;
import app.api.model.ids.IdGroups;
import app.api.model.ids.IdListPair;
import app.api.model.ids.IdLists;
import app.api.model.ids.IdSelection;
import app.api.model.share.ShareEntityResult;
import app.api.model.share.ShareInfo;
import app.api.model.share.ShareItemResult;
import app.api.model.share.ShareResponse;
import app.api.model.trash.TrashFileList;
import app.api.model.trash.TrashIds;
import app.api.model.trash.TrashItemList;
import app.api.model.user.UserDisplayName;
import app.api.model.user.UserEmail;
import app.api.model.user.UserName;
import app.data.body.UploadTask;
import app.data.upload.UploadSource;
import app.drive.share.version.UpdateStatus;
import app.drive.share.version.VersionInfo;
import app.entity.ActionEntry;
import app.entity.ActivityEvent;
import app.entity.ActivityRecordList;
import app.entity.ItemCache;
import app.entity.Window2;
import app.entity.item.CommentList;
import app.network.AppConfig;
import app.recentactivity.DrawerItem;
import app.result.OperationResult;
import app.search.model.CachedFile;
import app.search.model.FolderEntry;
import app.search.model.SyncEntry;
import app.sticker.StickerGroup;

import java.io.File;
import java.util.List;

import io.reactivex.Single;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The interface Remote data source.
 */
public interface RemoteDataSource extends AppConfig {
    /**
     * Blocks and declares Exception, as do getServerSettings, getServerInfo, getUserQuota and
     * getFileStatus below.
     */
    ActionEntry getUserInfo() throws Exception;

    /**
     * Gets stickers.
     *
     * @return the stickers
     */
    List<StickerGroup> getStickers();

    Single<ShareItemResult> getStatus();

    ActivityEvent getServerSettings() throws Exception;

    Single<ShareResponse> getPage(long id, String requestId, int key, int type, long nestedFileId, String pageToken);

    ItemCache getServerInfo(String auth) throws Exception;

    TrashFileList getRemoteInfo(List<Long> objectIds) throws Exception;

    TrashFileList searchPhotos(long offset, long limit) throws Exception;

    Single<TrashItemList> fetchFileDetails(long key);

    /**
     * Even this boolean query declares Exception, so every check needs failure handling.
     */
    boolean isEnabled(int capability) throws Exception;

    /**
     * Declares no exception and returns a plain boolean, the same signature as
     * AppDataComponent.isConnected.
     */
    boolean isConnected();

    void close();

    VersionInfo getStorage();

    Single<ShareInfo> updateShare(long accountId, long fileSize, int i, String type, long localLinkId);

    ActivityRecordList getUserQuota() throws Exception;

    /**
     * There are three listing forms: this one blocks and throws, getFolderFiles blocks but
     * declares no checked exception, and listFolderContents returns a Single stream.
     */
    List<OCFile> listFiles(String itemId) throws Exception;

    List<OCFile> getFolderFiles(OCFile folder, boolean flag);

    Single<UserName> getOwnerName(OCFile file);

    Single<List<OCFile>> listFolderContents(OCFile file);

    /**
     * Emits raw okhttp3 Response objects, as do getComments and fetchPreviewWithEtag. OkHttp
     * requires whoever reads a Response to close its body, or the connection is not released.
     */
    Single<Response> getActivities(long accountId, int pageSize);

    Single<TrashItemList> getTrashItems(long localTargetId, int i);

    Window2 getFileStatus() throws Exception;

    Single<ShareEntityResult> fetchRemoteMetadata(long fileId);

    void refresh();

    OCFile getLocalFile(String dirId, boolean placeholder);

    Single<List<OCFile>> searchFiles(SearchObject editable);

    Single<IdGroups> getSharesForFile(OCFile file, List<OCFile> fileSet, boolean shared);

    Single<TrashIds> copyFiles(OCFile query, List<OCFile> moveItems, boolean patch);

    /**
     * Takes two OCFile arguments and emits an OCFile, while AppDataComponent.moveFile takes one
     * file and delivers its result through a SingleObserver.
     */
    Single<OCFile> moveFile(OCFile remoteId, OCFile currentFile);

    Single<IdSelection> setFavorite(boolean f, List<OCFile> fs);

    Single<IdChanges> fetchChanges(List<OCFile> files);

    void clearCache();

    Single<Response> getComments(long remoteId, int id, String s);

    Single<OCFile> getFileByPath(String m);

    Single<UpdateStatus> fetchUpdateVersion();

    /**
     * Together with newCall and newDownloadCall, this gives direct access to okhttp3 calls;
     * FileTransferService declares the same factory and newCall pair.
     */
    Call.Factory getHttpClientFactory();

    Single<List<SyncEntry>> getSyncEntries();

    Single<CommentList> fetchActivityRecords(DrawerItem.FilterType file, long viewDescriptions);

    Single<List<CachedFile>> getPublicLinks(long id);

    Call newCall(String path);

    Single<List<FolderEntry>> getRemoteFolder(String id);

    Single<Boolean> isAvailable(long id);

    Single<Response> fetchPreviewWithEtag(long id, String hash);

    /**
     * Batch call: the whole FolderEntry list is passed at once, and its types match
     * AppDataComponent.sendRequest, just as sendSharesBatch matches getDownloadStream.
     */
    Single<IdListPair> getRemoteFiles(List<FolderEntry> entries);

    Single<IdLists> sendSharesBatch(List<FolderEntry> set);

    Single<Uri> getPreviewUri(long id);

    Single<UserEmail> getUserEmail(long id);

    Single<UserDisplayName> getUserDisplayName(String id, int active);

    Single<String> uploadImage(Uri uri, File source);

    Single<List<Template>> getTemplates(String id);

    /**
     * Both upload builders block and declare Exception; createUpload takes an UploadSource and
     * createUploadTask takes an UploadTask.
     */
    DownloadTask createUpload(UploadSource source) throws Exception;

    OperationResult createUploadTask(UploadTask task) throws Exception;

    Call newDownloadCall(OCFile file);
}
