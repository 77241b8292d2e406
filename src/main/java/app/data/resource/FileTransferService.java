/*
 * Declares the transfer operations of the HTTP layer: downloading into a File, uploads, public
 * share links, thumbnails and progress, plus raw okhttp3 call access, and it inherits
 * UserAgentSource. downloadFile, createUpload and createTransfer return directly and declare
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

    Single<PublicShareFileList> uploadFile(Uri id, String path, String replyId);

    Call.Factory getHttpClientFactory();

    DownloadTask createUpload(String id, int account, UploadTarget target, Uri options, String path, List<String> service, String subject) throws Exception;

    OperationResult createTransfer(UploadTask task, Uri expected, String count, String flags) throws Exception;

    Single<PublicShareToken> getFileStream(Uri rule, String type, String folder);

    /**
     * Shares its parameter list and Integer result with uploadShareFileChunk.
     */
    Single<Integer> uploadShareFile(PublicShareFile file, String box, Uri path, String auth);

    Single<Integer> uploadShareFileChunk(PublicShareFile file, String box, Uri path, String auth);

    Single<Uri> resolveUri(Uri path, String key, String tempCopyDirPath, String uidStr);

    Single<PublicShareContents> downloadThumbnail(Uri pageToken, String id, String role);

    /**
     * Together with getHttpClientFactory, this lets callers build okhttp3 Call objects;
     * RemoteDataSource declares the same two methods.
     */
    Call newCall(String id);

    Single<String> getUploadProgress(Uri fileId, String password, long resumePosition);

    Single<PublicShareInfoHolder> getFileInfo(Uri pageToken, String objectId);
}
