/*
 * Declares the download operations: saving, reading and updating PendingUpload records, resolving
 * where a file's data is written, starting a batch download for a list of files, and clearing.
 */
package app.download;

import com.brivivel.android.data.db.room.model.OCFile;

import app.data.upload.UploadSource;
import app.search.model.PendingUpload;

import java.io.File;
import java.util.List;

import io.reactivex.Completable;

public interface DownloadManager2 {

    void saveFinished(PendingUpload inputDownload);

    PendingUpload getDownloadById(long inputId);

    UploadSource createOutput(OCFile inputFile, boolean saveCloud) throws Exception;

    File getDownloadFile(OCFile inputFile);

    void updateStatus(PendingUpload inputStatus);

    Completable downloadFiles(List<OCFile> inputFiles, boolean saveCloud);

    void clearAll();
}
