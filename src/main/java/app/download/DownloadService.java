/*
 * Contract for download bookkeeping: reading and updating download records, preparing where a
 * remote file is written, and queuing lists of files for download as a Completable.
 */
package app.download;

import com.brivivel.android.data.db.room.model.OCFile;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.storage.PendingFile;
import app.db.model.DownloadRecord;
import io.reactivex.Completable;

public interface DownloadService {

    void init();

    void onDownloadFinished(DownloadRecord record);

    void updateStatus(DownloadRecord record);

    DownloadRecord getDownload(long id);

    PendingFile prepareTarget(OCFile file, boolean preferAppFolder) throws IOException;

    File getDownloadFolder(OCFile file);

    Completable downloadFiles(List<OCFile> files, boolean preferAppFolder);
}
