/*
 * Turns an AvatarImage request into an UploadTask, runs it through the inherited upload or
 * resumeUpload call, and maps the outcome to an AvatarUploadResult. toTask uses the request's File
 * when there is one, passing the file's name and the File itself; otherwise it passes the upload
 * name twice and the request's descriptor. An IOException passes up unchanged. Any other Exception
 * becomes a failed result carrying its message, unless the task reports cancellation, in which
 * case it is rethrown as UploadAbortException.
 */
package api;

import app.api.ChunkedWebDavClient;
import app.data.body.UploadTask;
import app.media.AvatarImage;
import app.result.OperationResult;
import app.upload.AvatarUploadResult;
import app.webdav.exception.UploadAbortException;

import java.io.IOException;

import okhttp3.OkHttpClient;

/**
 * Uploads a local file to the remote path named by the request's upload name, in one PUT or in
 * chunks of the given size, through the chunked WebDAV client.
 */
public class UploadApi extends ChunkedWebDavClient {

    public UploadApi(OkHttpClient httpClient, String baseUrl) {
        super(httpClient, baseUrl);
    }

    public AvatarUploadResult uploadSingle(AvatarImage request) throws UploadAbortException, IOException {
        UploadTask task = toTask(request);
        try {
            return toResult(upload(task));
        } catch (IOException e) {
            // Rethrown as is so that network and file errors reach the caller instead of becoming
            // a failed result. Java requires this catch to stay before the general Exception one.
            throw e;
        } catch (Exception e) {
            return failure(task, e);
        }
    }

    /**
     * chunkSize is in bytes, as RemoteDataSource compares it with the request size.
     */
    public AvatarUploadResult uploadChunked(AvatarImage request, long chunkSize) throws UploadAbortException, IOException {
        UploadTask task = toTask(request);
        try {
            return toResult(resumeUpload(task, chunkSize));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            return failure(task, e);
        }
    }

    public final UploadTask toTask(AvatarImage request) {
        UploadTask task = request.getFile() != null
                ? new UploadTask(request.getFile().getName(), request.getUploadName(), request.getFile(), null)
                : new UploadTask(request.getUploadName(), request.getUploadName(), request.getDescriptor(), null);
        task.setMimeType(request.getMimeType());
        task.setListener(request.getProgressListener());
        return task;
    }

    public final AvatarUploadResult toResult(OperationResult operationResult) {
        AvatarUploadResult result = new AvatarUploadResult();
        result.setSuccess(operationResult.isSuccess());
        result.setMessage(operationResult.getMessage());
        return result;
    }

    public final AvatarUploadResult failure(UploadTask task, Exception e) throws UploadAbortException {
        // Cancellation is checked on the task, not on the exception, so any failure after the task
        // is cancelled surfaces as UploadAbortException with the original message instead of a
        // result.
        if (task.isCancelled()) {
            throw new UploadAbortException(e.getMessage());
        }
        AvatarUploadResult result = new AvatarUploadResult();
        result.setSuccess(false);
        result.setMessage("" + e.getMessage());
        return result;
    }
}
