/*
 * Declares the share-link file operations that FileTransferClient carries out by forwarding to a
 * ShareWebClient, and inherits BasicConfig, through which the client also supplies getBaseUrl and
 * getUserAgent. Most calls return a raw RxJava Single, so callers must cast what it emits;
 * resolvePath, createCall, createChunkedUpload and createOperation instead return their result
 * directly.
 */
package app.data.remote;

import android.net.Uri;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import app.network.BasicConfig;
import app.files2.FileState;
import app.storage.PendingDescriptor;

import app.media.AvatarImage;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.Single;

import okhttp3.Call;

import app.upload.AvatarUploadResult;

public interface FileTransferApi extends BasicConfig {
    File resolvePath(String contentType, Uri data) throws IOException;

    Single createUpload(Uri baseUrl, String shareToken, String fileName);

    Single createDownload(Uri baseUrl, String shareToken, String downloadPath);

    Call createCall(String downloadPath);

    /**
     * In FileTransferClient this Single emits a ShareListState built from the share listing.
     */
    Single getFileList(Uri baseUrl, String shareToken, String password);

    Single createBelteVex(PublicShareFile sharedByThisFile, String folderId, Uri uri, String contentType);

    Single createPublicDownload(PublicShareFile file, String shareToken, Uri downloadDir, String shareUrl);

    Single createRemoteMove(Uri baseUrl, String folderName, String password, String destParent);

    /**
     * Blocking call: a failure arrives as a thrown IOException, not through a Single's error path.
     */
    AvatarUploadResult createChunkedUpload(AvatarImage file, Uri uri, String remotePath, String mimeType) throws IOException;

    /**
     * Returns FileState directly rather than Single, and declares no checked exception.
     */
    FileState createOperation(String operation, int downloadedFilesSize, PendingDescriptor extraKeyword, Uri baseUrl, String sourcePath, List fileNames, String targetPath);

    Single getFileRequest(Uri baseUrl, String shareToken, long requestedPage);

    Single getMetaData(Uri baseUrl, String shareToken);
}
