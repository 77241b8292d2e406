package app.data.remote;

import android.content.SharedPreferences;
import android.net.Uri;

import app.network.NetworkConfig;
import app.storage.PendingFile;
import app.files2.FileState;

import app.media.AvatarImage;

import app.exception.ApiException2;
import app.exception.DownloadCancelledException;
import app.exception.HttpException;
import app.exception.UnauthorizedException;
import app.exception.UploadAbortException;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.data.db.room.model.Place;
import com.brivivel.android.ui.recentactivity.RecentOption;
import com.brivivel.android.ui.search.category.model.SearchObject;

import model.FolderList;
import model.SharedList;

import oj.u_2;
import oj.y_2;

import okhttp3.Call;

import app.share.ShareCreateResponse;
import app.share.ShareFileResponse;

import app.license.ProductInfo;
import app.license.UsageRecord;

import app.sharing.ShareType;

import app.upload.AvatarUploadResult;

import app.user.AccountInfo;
import app.user.CapabilityState;
import app.user.NotificationList;
import app.user.RemoteResult;
import app.user.UserInfo;
import app.user.UserQuota;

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
    int getPendingTotal();
    int getPendingCount();
    /**
     * Callers must handle HttpException and IOException even though this only checks a status
     * code.
     */
    boolean isSuccessful(int code) throws HttpException, IOException;
    long getLastSync();
    long getTimestamp();
    SharedPreferences getSharedPreferences();

    void reset();
    void close();
    void clearAll();
    boolean isSyncing();
    /**
     * The blocking calls here report failures as checked HttpException or IOException. The
     * u_2-returning methods further down have no throws clause at all.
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

    u_2 getRoot();
    u_2 getFavorites();
    u_2 getUploads();
    u_2 getShares();
    u_2 getSharedFiles();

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
    u_2 getThumbnail(String fileId);
    u_2 getPreview(String fileId);
    u_2 getFileUrl(OCFile file);
    u_2 getUserInfo(String username);
    u_2 getFileMetadata(long fileId);
    u_2 getOfflineFile(long fileId);
    u_2 getFileById(long fileId);
    u_2 getFileVersions(long fileId);
    u_2 deleteFile(long fileId);

    u_2 uploadFile(AvatarImage image, Uri uri);
    u_2 uploadFromUri(Uri uri, File file);
    u_2 setFileList(List files);
    u_2 setProgress(String protocol, float progress);
    u_2 setDownloadState(long fileId, int state);
    u_2 setFileStatus(long fileId, int status);
    u_2 updateFileState(long fileId, int state, String value);
    u_2 setOffline(boolean offline);
    u_2 setFilesOffline(boolean offline, List files);
    u_2 updateFileTag(long fileId, String tag);
    u_2 syncFiles(List files);
    u_2 deleteFiles(List files);

    /**
     * Takes a from/to pair of longs, a result limit, a query and a recursive flag. Paging variants
     * below take a page number instead.
     */
    u_2 searchFiles(long from, long to, int limit, String query, boolean recursive);
    u_2 searchPage(SearchObject search, int page);
    u_2 searchNext(SearchObject search, int page);
    u_2 searchCategory(SearchObject search);
    u_2 moveFiles(OCFile target, List files, boolean overwrite);
    u_2 copyFiles(OCFile target, List files, boolean overwrite);
    u_2 moveFile(OCFile source, OCFile target);

    u_2 getPublicLink(String path);
    u_2 setTags(String fileId, List tags);
    u_2 addTags(String fileId, List tags);
    u_2 setSharedWith(long fileId, List value);
    u_2 updateShare(OCShare share, OCFile file);
    u_2 deleteShare(OCShare share);
    u_2 getSharesByType(ShareType type);
    /**
     * option is a boxed Integer, so it may be null. The Long fileId in createShare may be null for
     * the same reason.
     */
    u_2 updateShareDetails(long shareId, String value, long timestamp, Integer option);
    u_2 createShare(String path, Long fileId, List recipients);
    u_2 loadActivityPage(RecentOption.RecentOptionFilter filter, long since);
    u_2 renameFile(String path, String newName);
    u_2 copyFile(String sourcePath, String targetPath);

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

    u_2 getFolderContent(long folderId);
    u_2 getFolderTree(OCFile folder);
    u_2 getSharedList();
    u_2 getPage(long folderId, int limit, int offset);
    y_2 parseShareList(List items);
    y_2 parseFileList(List items);
    /**
     * This is the only method here that can throw UploadAbortException.
     */
    AvatarUploadResult getRemoteData(AvatarImage avatar, String filePath) throws UploadAbortException, IOException;
}
