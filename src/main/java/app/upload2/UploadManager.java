/*
 * Declares the operations for managing file uploads: queueing local sources for upload into a
 * remote folder, observing uploads, and cancelling, retrying, clearing or updating single entries
 * or all of them.
 */
package app.upload2;

import com.brivivel.android.data.db.room.model.OCFile;

import java.io.IOException;
import java.util.List;

import app.db.model.FileEntry;

import app.rename.FileNameWatcher;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface UploadManager {

    void release();

    void clearAll();

    void clearCompleted();

    Flowable observeUploads();

    FileEntry getUpload(long id);

    void cancelUpload(FileEntry upload);

    void retryUpload(FileEntry upload);

    void uploadFiles(OCFile folder, List<FileNameWatcher> sources) throws IOException;

    void removeFailedUpload(FileEntry upload);

    /**
     * Completable counterpart of uploadFiles; it declares no checked exception, so failures have
     * to reach the subscriber as an error signal.
     */
    Completable uploadFilesObservable(OCFile folder, List<FileNameWatcher> sources);

    void updateUploadStatus(FileEntry upload);

    void cancelAllUploads();

}
