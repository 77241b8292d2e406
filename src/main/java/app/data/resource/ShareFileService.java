/*
 * Implements FileTransferService by forwarding nearly every call unchanged to a FileShareClient,
 * while the HTTP call factory comes from a separate DirectUrlApiClient. Both clients are built by
 * ServiceFactory in the constructor, so they exist before any other method runs. Only
 * downloadFile, getUserAgent and getFileListContents do work here: resolving a Uri to a File,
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
        this.shareApi = ServiceFactory.createFileShareClient(this);
        this.httpClient = ServiceFactory.createDirectUrlApiClient(this);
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
    public Single<PublicShareFileList> getFileList(Uri uri, String password, String path) {
        // Passes the Uri, password and path straight to shareApi.getFileList, the same call
        // that backs getFileListContents.
        return this.shareApi.getFileList(uri, password, path);
    }

    @Override // app.data.resource.FileTransferService
    public Call.Factory getHttpClientFactory() {
        return this.httpClient.getClient();
    }

    @Override // app.data.resource.FileTransferService
    public DownloadTask downloadFiles(String path, int filesCount, UploadTarget task, Uri publicUrl, String password, List<String> fileNames, String currentPath) {
        return this.shareApi.downloadFiles(path, filesCount, task, publicUrl, password, fileNames, currentPath);
    }

    @Override // app.data.resource.FileTransferService
    public OperationResult uploadFile(UploadTask task, Uri sharedUrl, String path, String password) throws Exception {
        return this.shareApi.uploadFile(task, sharedUrl, path, password);
    }

    @Override // app.data.resource.FileTransferService
    public Single<PublicShareToken> shareWithUser(Uri link, String password, String user) {
        return this.shareApi.shareWithUser(link, password, user);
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
    public Single<Integer> moveFileToFolderPath(PublicShareFile source, String pathName, Uri shareUri, String password) {
        return this.shareApi.moveFileToFolderPath(source, pathName, shareUri, password);
    }

    @Override // app.data.resource.FileTransferService
    public Single<Integer> moveFileToPath(PublicShareFile item, String destination, Uri shareUri, String password) {
        return this.shareApi.moveFileToPath(item, destination, shareUri, password);
    }

    @Override // app.data.resource.FileTransferService
    public Single<Uri> resolveUri(Uri uri, String password, String path, String prefix) {
        return this.shareApi.downloadToUri(uri, password, path, prefix);
    }

    @Override // app.data.resource.FileTransferService
    public Single<PublicShareContents> getFileListContents(Uri uri, String password, String path) {
        // The lambda turns the fetched PublicShareFileList into a PublicShareContents.
        return this.shareApi.getFileList(uri, password, path).map(fileList -> {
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
    public Single<String> getDirectUrl(Uri uri, String password, long fileId) {
        return this.shareApi.getDirectUrl(uri, password, fileId);
    }

    @Override // app.data.resource.FileTransferService
    public Single<PublicShareInfoHolder> getPublicShare(Uri uri, String password) {
        return this.shareApi.getPublicShare(uri, password);
    }
}
