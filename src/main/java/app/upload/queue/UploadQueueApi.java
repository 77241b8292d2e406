/*
 * Contract that UploadQueue implements. It covers enqueueing files into a remote folder, either
 * directly or as Completable values; observing and looking up tasks; and retrying, cancelling, clearing or
 * deleting them.
 */
package app.upload.queue;

import com.brivivel.android.data.db.room.model.OCFile;

import app.files.rename.FileNameTextWatcher;
import app.search.model.UploadTask;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface UploadQueueApi {

    void initialize();

    /**
     * In UploadQueue this enqueues synchronously on the caller's thread and rethrows any failure.
     */
    void uploadFiles(OCFile folder, List<FileNameTextWatcher> files) throws Exception;

    void updateStatus(UploadTask task);

    Completable uploadFile(OCFile folder, FileNameTextWatcher file);

    void clearUploads();

    void cancelUpload(UploadTask task);

    Completable uploadFilesRx(OCFile folder, List<FileNameTextWatcher> files);

    Flowable<List<UploadTask>> getAllUploads();

    void cancelAllUploads();

    Flowable<List<UploadTask>> observeUploads();

    void retryUpload(UploadTask task);

    void retryUploads(List<UploadTask> task);

    UploadTask getUpload(long taskId);

    void deleteFailedUpload(UploadTask task);

    void clearFinishedUploads();

}
