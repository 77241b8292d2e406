/*
 * Implements FileTransferService by forwarding nearly every call unchanged to a FileShareClient,
 * while the HTTP call factory comes from a separate DirectUrlApiClient. Both clients are built by
 * ServiceFactory in the constructor, so they exist before any other method runs. Only
 * downloadFile, getUserAgent and downloadThumbnail do work here: resolving a Uri to a File,
 * formatting a user-agent string from app and device data, and splitting a public-share listing
 * into one selected entry, folders and files. The Context serves path and resource lookups; the
 * Notifier is only stored.
 */
package app.data.resource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import app.api.DirectUrlApiClient;
import app.api.FileShareClient;
import app.api.model.download.DownloadTask;
import app.api.model.publicshare.PublicShareFileList;
import app.api.model.publicshare.PublicShareInfoHolder;
import app.api.model.publicshare.PublicShareToken;
import app.data.body.UploadTask;
import app.data.upload.UploadTarget;
import app.drive.notification.Notifier;
import app.network.ServiceFactory;
import app.result.OperationResult;
import app.util3.FileUtils;

import g.l.a.k.p.publicshare.PublicShareContents;

import java.io.File;
import java.util.List;

import io.reactivex.Single;

import okhttp3.Call;

public class ShareFileService implements FileTransferService {
    public static final String TAG = ShareFileService.class.getName();
    public final Context context;
    public DirectUrlApiClient httpClient;
    public final Notifier notifier;
    public FileShareClient shareApi;

    public ShareFileService(Context context, Notifier notifier) {
        this.context = context;
        // The clients receive this service before notifier is assigned on the last constructor
        // line, so anything they read from it while being built sees notifier as null.
        this.shareApi = ServiceFactory.createDeviceStore(this);
        this.httpClient = ServiceFactory.createAccountStore(this);
        this.notifier = notifier;
    }

    @Override // app.data.resource.FileTransferService
    public File downloadFile(String uri, Uri docId) throws Exception {
        // FileUtils.copyUriToTempFile turns the string and document Uri into a filesystem path using the
        // stored Context; the File only wraps that path and is not checked for existence.
        return new File(FileUtils.copyUriToTempFile(uri, docId, this.context));
    }

    @Override // app.data.resource.FileTransferService
    public String getBaseUrl() {
        return "";
    }

    @Override // app.data.resource.FileTransferService
    public Single<PublicShareFileList> uploadFile(Uri uri, String token, String publicName) {
        // Passes the Uri, token and public name straight to shareApi.getFileList, the same call
        // that backs downloadThumbnail.
        return this.shareApi.getFileList(uri, token, publicName);
    }

    @Override // app.data.resource.FileTransferService
    public Call.Factory getHttpClientFactory() {
        return this.httpClient.getClient();
    }

    @Override // app.data.resource.FileTransferService
    public DownloadTask createUpload(String userId, int fileId, UploadTarget target, Uri filesToUpload, String title, List<String> separator, String parentId) {
        return this.shareApi.downloadFiles(userId, fileId, target, filesToUpload, title, separator, parentId);
    }

    @Override // app.data.resource.FileTransferService
    public OperationResult createTransfer(UploadTask uploadTask, Uri userId, String storageId, String accessToken) throws Exception {
        return this.shareApi.uploadFile(uploadTask, userId, storageId, accessToken);
    }

    @Override // app.data.resource.FileTransferService
    public Single<PublicShareToken> getFileStream(Uri fileUri, String user, String storageIdentifier) {
        return this.shareApi.shareWithUser(fileUri, user, storageIdentifier);
    }

    @Override // app.data.resource.FileTransferService
    public String getUserAgent() {
        // The user_agent resource is a format string filled with four values in order: app version
        // name, Build.MANUFACTURER, Build.MODEL and the SDK level as text.
        String string = this.context.getResources().getString(R.string.user_agent);
        String packageName = this.context.getPackageName();
        // Starts empty so a failed package lookup still yields a formatted agent, just with a
        // blank version.
        String versionName = "";
        try {
            // Flags 0 asks for no extra package details; only versionName is read.
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Logs only the cause and carries on with the empty version rather than failing the
            // call.
            Log.e(TAG, "Trying to get packageName", e.getCause());
        }
        return String.format(string, versionName, Build.MANUFACTURER, Build.MODEL, "" + Build.VERSION.SDK_INT);
    }

    @Override // app.data.resource.FileTransferService
    public Single<Integer> uploadShareFile(PublicShareFile specs, String optionsUrl, Uri userId, String accessToken) {
        return this.shareApi.moveFileToFolderPath(specs, optionsUrl, userId, accessToken);
    }

    @Override // app.data.resource.FileTransferService
    public Single<Integer> uploadShareFileChunk(PublicShareFile publicShareFile, String containerName, Uri uri, String path) {
        return this.shareApi.moveFileToPath(publicShareFile, containerName, uri, path);
    }

    @Override // app.data.resource.FileTransferService
    public Single<Uri> resolveUri(Uri fileUri, String path, String fileName, String resolveStrategy) {
        return this.shareApi.downloadToUri(fileUri, path, fileName, resolveStrategy);
    }

    @Override // app.data.resource.FileTransferService
    public Single<PublicShareContents> downloadThumbnail(Uri userId, String resourceId, String resourceId2) {
        // The lambda turns the fetched PublicShareFileList into a PublicShareContents.
        return this.shareApi.getFileList(userId, resourceId, resourceId2).map(fileList -> {
            PublicShareContents contents = new PublicShareContents();
            // An empty listing returns contents with no selected file and empty folder and file
            // lists.
            if (!fileList.getFiles().isEmpty()) {
                // The first entry is the shared item itself; the rest are its children
                contents.setSelectedFile(fileList.getFiles().remove(0));
                // remove(0) has already taken the first entry out of the list, so it is not sorted
                // again; e.g. [share, photos, a.pdf] gives selected share, folders [photos], files
                // [a.pdf].
                for (PublicShareFile file : fileList.getFiles()) {
                    // isCollection alone picks the bucket; order inside each bucket follows the
                    // listing.
                    if (file.isCollection()) {
                        contents.getFolders().add(file);
                    } else {
                        contents.getFiles().add(file);
                    }
                }
            }
            return contents;
        });
    }

    @Override // app.data.resource.FileTransferService
    public Call newCall(String resourceId) {
        return this.shareApi.newCall(resourceId);
    }

    @Override // app.data.resource.FileTransferService
    public Single<String> getUploadProgress(Uri listItem, String typeNumber, long categoryId) {
        return this.shareApi.getDirectUrl(listItem, typeNumber, categoryId);
    }

    @Override // app.data.resource.FileTransferService
    public Single<PublicShareInfoHolder> getFileInfo(Uri resourceId, String resourceId2) {
        return this.shareApi.getPublicShare(resourceId, resourceId2);
    }
}
