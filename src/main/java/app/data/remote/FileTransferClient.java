/*
 * Implements FileTransferApi by handing each share-link call to a ShareWebClient, and adds only
 * local work: turning a Uri's content into a File, formatting a user agent from app and device
 * data, and sorting a share listing into its shared item, folders and files. Both delegates come
 * from ServiceFactory in the constructor, each built with this client as its argument.
 */
package app.data.remote;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import api.DirectLinkClient;
import api.ShareWebClient;

import app.files2.FileState;

import app.model4.ListHolder;

import app.network.ServiceFactory;

import app.sharelist.ShareListState;

import app.storage.PendingDescriptor;

import app.util3.FileUtils;

import app.media.AvatarImage;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.Single;

import okhttp3.Call;

import app.upload.AvatarUploadResult;

import app.drive.notification.NotificationHelper;

public class FileTransferClient implements FileTransferApi {

    public static final String TAG = FileTransferClient.class.getSimpleName();

    public final Context context;
    public ShareWebClient apiDelegate;
    public DirectLinkClient shareDelegate;
    public final NotificationHelper config;

    public FileTransferClient(Context context, NotificationHelper config) {
        this.context = context;
        // This client is passed to ServiceFactory before config is assigned below, so nothing done
        // while the delegates are created can rely on config being set.
        this.apiDelegate = ServiceFactory.createShareWebClient(this);
        this.shareDelegate = ServiceFactory.createDirectLinkClient(this);
        this.config = config;
    }

    @Override
    public File resolvePath(String fileName, Uri fileUriString) throws IOException {
        // FileUtils.copyUriToTempFile returns a path string, which is wrapped in a File without
        // checking that it exists.
        String contentPath = FileUtils.copyUriToTempFile(fileName, fileUriString, context);
        return new File(contentPath);
    }

    @Override
    public String getBaseUrl() {
        return "";
    }

    @Override
    public Single createUpload(Uri parentDir, String fileName, String contentPath) {
        // Sends the same arguments to the same delegate call as getFileList, but returns the raw
        // Single without building a ShareListState.
        return apiDelegate.getShareFolder(parentDir, fileName, contentPath);
    }

    @Override
    public Single createDownload(Uri parentDir, String fileName, String contentPath) {
        return apiDelegate.createFederatedShare(parentDir, fileName, contentPath);
    }

    @Override
    public Call createCall(String contentPath) {
        return apiDelegate.createCall(contentPath);
    }

    // Loads the share listing and splits it into the shared item, its folders and its files
    @Override
    public Single getFileList(Uri parentDir, String fileName, String contentPath) {
        // The cast assumes getShareFolder emits a ListHolder; any other value fails the Single
        // with ClassCastException.
        return apiDelegate.getShareFolder(parentDir, fileName, contentPath)
                .map(key -> toShareListState((ListHolder) key));
    }

    @Override
    public Single createBelteVex(PublicShareFile toDelete, String extra, Uri fileUri, String fileAuth) {
        return apiDelegate.moveFileToDir(toDelete, extra, fileUri, fileAuth);
    }

    @Override
    public Single createPublicDownload(PublicShareFile sharedByThisFile, String rootNode, Uri fileUri, String fileAuth) {
        return apiDelegate.moveFile(sharedByThisFile, rootNode, fileUri, fileAuth);
    }

    @Override
    public String getUserAgent() {
        Resources res = context.getResources();
        // The user_agent resource is used as a String.format template and receives, in order, app
        // version, manufacturer, model and SDK level.
        String userAgentTemplate = res.getString(R.string.user_agent);

        String packageName = context.getPackageName();

        String appVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (pInfo != null) {
                appVersion = pInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Trying to get packageName", e.getCause());
        }

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The API level is turned into text, so SDK level 33 becomes "33".
        String version = Build.VERSION.SDK_INT + "";

        return String.format(userAgentTemplate, appVersion, manufacturer, model, version);
    }

    @Override
    public Single createRemoteMove(Uri baseUrl, String folderName, String password, String destParent) {
        return apiDelegate.downloadPublicFileUri(baseUrl, folderName, password, destParent);
    }

    @Override
    public AvatarUploadResult createChunkedUpload(AvatarImage file, Uri uri, String remotePath, String mimeType) throws IOException {
        // Blocks on the delegate and lets its IOException propagate to the caller.
        return apiDelegate.uploadFile(file, uri, remotePath, mimeType);
    }

    @Override
    public FileState createOperation(String operation, int downloadedFilesSize, PendingDescriptor extraKeyword, Uri baseUrl, String sourcePath, List fileNames, String targetPath) {
        return apiDelegate.downloadPublicFile(operation, downloadedFilesSize, extraKeyword, baseUrl, sourcePath, fileNames, targetPath);
    }

    @Override
    public Single getFileRequest(Uri baseUrl, String shareToken, long requestedPage) {
        return apiDelegate.getDirectShareUrl(baseUrl, shareToken, requestedPage);
    }

    @Override
    public Single getMetaData(Uri baseUrl, String shareToken) {
        return apiDelegate.getPublicShareInfo(baseUrl, shareToken);
    }

    /**
     * Changes its input: remove(0) takes the first item out of the holder's own list, so
     * afterwards the holder keeps only the rest. Example: items [share, docs (collection), a.pdf]
     * give shareFile share, folders [docs] and files [a.pdf]; an empty list gives a ShareListState
     * with nothing set. Every item is cast to PublicShareFile.
     */
    public static ShareListState toShareListState(ListHolder value) {
        ShareListState shareListState = new ShareListState();
        if (!value.getItems().isEmpty()) {
            shareListState.setShareFile((PublicShareFile) value.getItems().remove(0));
            for (PublicShareFile passFilePath : (List<PublicShareFile>) value.getItems()) {
                if (passFilePath.isCollection()) {
                    shareListState.getFolders().add(passFilePath);
                } else {
                    shareListState.getFiles().add(passFilePath);
                }
            }
        }
        return shareListState;
    }
}
