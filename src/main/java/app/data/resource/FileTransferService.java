/*
 * Declares the transfer operations of the HTTP layer: downloading into a File, uploads, public
 * share links, thumbnails and progress, plus raw okhttp3 call access, and it inherits
 * UserAgentSource. downloadFile, downloadFiles and uploadFile return directly and declare
 * Exception, while the rest return Single streams.
 */
package app.data.resource;

import android.net.Uri;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import app.api.model.download.DownloadTask;
import app.api.model.publicshare.PublicShareFileList;
import app.api.model.publicshare.PublicShareInfoHolder;
import app.api.model.publicshare.PublicShareToken;
import app.data.body.UploadTask;
import app.data.upload.UploadTarget;
import app.network.UserAgentSource;
import g.l.a.k.p.publicshare.PublicShareContents;
import app.result.OperationResult;

import java.io.File;
import java.util.List;

import io.reactivex.Single;

import okhttp3.Call;

/**
 * The interface File transfer service.
 */
public interface FileTransferService extends UserAgentSource {
    /**
     * Returns the File directly and declares Exception, so callers must handle failure with
     * try/catch rather than an error callback.
     */
    File downloadFile(String path, Uri into) throws Exception;

    Single<PublicShareFileList> getFileList(Uri uri, String password, String path);

    Call.Factory getHttpClientFactory();

    DownloadTask downloadFiles(String path, int filesCount, UploadTarget task, Uri publicUrl, String password, List<String> fileNames, String currentPath) throws Exception;

    OperationResult uploadFile(UploadTask task, Uri sharedUrl, String path, String password) throws Exception;

    Single<PublicShareToken> shareWithUser(Uri link, String password, String user);

    /**
     * Shares its parameter list and Integer result with moveFileToPath.
     */
    Single<Integer> moveFileToFolderPath(PublicShareFile source, String pathName, Uri shareUri, String password);

    Single<Integer> moveFileToPath(PublicShareFile item, String destination, Uri shareUri, String password);

    Single<Uri> resolveUri(Uri uri, String password, String path, String prefix);

    Single<PublicShareContents> getFileListContents(Uri uri, String password, String path);

    /**
     * Together with getHttpClientFactory, this lets callers build okhttp3 Call objects;
     * RemoteDataSource declares the same two methods.
     */
    Call newCall(String id);

    Single<String> getDirectUrl(Uri uri, String password, long fileId);

    Single<PublicShareInfoHolder> getPublicShare(Uri uri, String password);
}
