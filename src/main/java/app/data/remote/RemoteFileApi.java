package app.data.remote;

import android.content.SharedPreferences;
import android.net.Uri;

import app.network.NetworkConfig;
import app.storage.PendingFile;
import app.files2.FileState;

import app.media.AvatarImage;

import app.webdav.exception.ApiException2;
import app.webdav.exception.DownloadCancelledException;
import app.webdav.exception.HttpException;
import app.webdav.exception.UnauthorizedException;
import app.webdav.exception.UploadAbortException;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.data.db.room.model.Place;
import com.brivivel.android.ui.recentactivity.RecentOption;
import com.brivivel.android.ui.search.category.model.SearchObject;

import model.FolderList;
import model.SharedList;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import okhttp3.Call;

import net.remote.ShareCreateResponse;
import net.remote.ShareFileResponse;

import app.license.ProductInfo;
import app.license.UsageRecord;

import app.share.ShareType;

import app.upload.AvatarUploadResult;

import app.account.AccountInfo;
import net.model.CapabilityState;
import net.model.NotificationList;
import net.model.RemoteResult;
import net.model.UserInfo;
import net.model.UserQuota;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.transform.TransformerException;

/**
 * Remote file, share, search and account operations. It extends NetworkConfig, so implementers
 * must also supply that interface's members.
 */
public interface RemoteFileApi extends NetworkConfig {

    int getCapacity();
    int getVersion();
    /**
     * Callers must handle HttpException and IOException even though this only checks a status
     * code.
     */
    boolean isSuccessful(int code) throws HttpException, IOException;
    long getLastSync();
    SharedPreferences getSharedPreferences();

    void reset();
    void close();
    void clearAll();
    boolean isSyncing();
    /**
     * The blocking calls here report failures as checked HttpException or IOException. The
     * Single-returning methods further down have no throws clause at all.
     */
    String getToken() throws HttpException, IOException;
    CapabilityState getSyncState() throws HttpException, IOException;
    UserQuota getDbState() throws HttpException, IOException;

    /**
     * findFile, listFolder and getSyncFiles declare no checked exceptions. The XML methods beside
     * them also throw TransformerException.
     */
    OCFile findFile(String path, boolean includeProps);
    SharedList getRecentActivity(long since, long fileId) throws IOException, TransformerException;
    SharedList parseXml(List items) throws IOException, TransformerException;
    FolderList parseXmlList(List items) throws IOException, TransformerException;
    List listFolder(OCFile folder, boolean deep);
    List getSearchResults(String folderPath) throws ApiException2, UnauthorizedException, IOException, TransformerException;
    RemoteResult getRemoteResult(String path) throws ApiException2, UnauthorizedException, IOException;
    List getSyncFiles();

    Single getRoot();
    Single getFavorites();
    Single getUploads();
    Single getShares();

    /**
     * Cancellation reaches the caller as its own DownloadCancelledException, separate from
     * IOException.
     */
    FileState createRequest(PendingFile request) throws DownloadCancelledException, IOException;
    /**
     * These return an okhttp3 Call rather than a parsed result.
     */
    Call getDownloadCall(String url);
    Call getDownloadCallFor(OCFile file);
    Call geocodeCall(Place place);
    Single getThumbnail(String fileId);
    Single getPreview(String fileId);
    Single getFileUrl(OCFile file);
    Single getUserInfo(String username);
    Single getFileMetadata(long fileId);
    Single getOfflineFile(long fileId);
    Single getFileById(long fileId);

    Single uploadFile(AvatarImage image, Uri uri);
    Single uploadFromUri(Uri uri, File file);
    Single setProgress(String protocol, float progress);
    Single setDownloadState(long fileId, int state);
    Single setFileStatus(long fileId, int status);
    Single updateFileState(long fileId, int state, String value);
    Single setOffline(boolean offline);
    Single setFavorites(boolean favorite, List files);
    Single updateFileTag(long fileId, String tag);
    Single syncFiles(List files);
    Single deleteFiles(List files);

    /**
     * Takes a from/to pair of longs, a result limit, a query and a recursive flag. Paging variants
     * below take a page number instead.
     */
    Single searchFiles(long from, long to, int limit, String query, boolean recursive);
    Single searchPage(SearchObject search, int page);
    Single searchNext(SearchObject search, int page);
    Single searchCategory(SearchObject search);
    Single moveFiles(OCFile target, List files, boolean overwrite);
    Single copyFiles(OCFile target, List files, boolean overwrite);
    Single moveFile(OCFile source, OCFile target);

    Single updateShare(OCShare share, OCFile file);
    Single deleteShare(OCShare share);
    Single getSharesByType(ShareType type);
    /**
     * option is a boxed Integer, so it may be null. The Long fileId in createShare may be null for
     * the same reason.
     */
    Single updateShareDetails(long shareId, String value, long timestamp, Integer option);
    Single createShare(String path, Long fileId, List recipients);
    Single loadActivityPage(RecentOption.RecentOptionFilter filter, long since);
    Single copyFile(String sourcePath, String targetPath);

    ProductInfo getSyncClient();
    UsageRecord getNetworkSettings();
    ShareFileResponse getActivity(long id) throws IOException;
    ShareCreateResponse getRemoteFile(long id) throws IOException;
    UserInfo getDatabase() throws HttpException, IOException;
    /**
     * This is the only account lookup here that also throws UnauthorizedException.
     */
    AccountInfo getConfigStore() throws UnauthorizedException, HttpException, IOException;
    NotificationList getSettings() throws HttpException, IOException;

    Single getFolderContent(long folderId);
    Single getFolderFiles(OCFile folder);
    Single getSharedList();
    Single getPage(long folderId, int limit, int offset);
    SingleSource parseShareList(List items);
    SingleSource parseFileList(List items);
    /**
     * This is the only method here that can throw UploadAbortException.
     */
    AvatarUploadResult getRemoteData(AvatarImage avatar, String filePath) throws UploadAbortException, IOException;

    /** Looks the folder up at path (creating it and its missing parents) and gives it as an OCFile. */
    Single getFileByPath(String path);

    /** The account's external site links (profile, password, family plan, upgrade plan). */
    Single getAccountSettings();

    /** Takes the files (ids) out of the album. */
    Single updateAlbumFiles(long id, List files);

    int getPostponeNotification();

    int getPostponeUpgradePromotion();

    /** Time to wait before the backup reminder is shown again. */
    long getBackupReminderWaitingTime();

    /** The user's albums (gallery). */
    Single getAlbums();

    Single getAlbumById(long id);

    /** Adds the files (ids) to the album id, which keeps the given name. */
    Single createAlbum(String name, Long id, List files);

    /** Creates an album with the given name holding the files (ids). */
    Single updateAlbum(String name, List files);

    /** Deletes the share with this id on the server (Boolean: deleted). */
    Single deleteShare(long shareId);

    /** Deletes the album; gives android.util.Pair(deleted, albumId). */
    Single deleteAlbum(long albumId);

    /** Restores the files (ids) from the trash bin. */
    Single recoverFromTrash(List list);

    /** Shares the path with the given recipients. */
    Single shareWithUsers(String path, List list);

    /** Photos of the user (first) at the place (second). */
    Single searchPlaces(String first, String second);

    /** The user's maintenance state (CapabilityState.userDisabled), read off the main thread. */
    default Single<CapabilityState> getMaintenance() {
        return Single.fromCallable(this::getSyncState);
    }
}
