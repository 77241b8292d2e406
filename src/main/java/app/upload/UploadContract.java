/*
 * The presenter side of the upload screen: it takes an intent, exposes the editable file list and
 * target folder, and starts the upload.
 */
package app.upload;

import android.content.Intent;

import com.brivivel.android.data.db.room.model.OCFile;

import app.files.rename.FileNameTextWatcher;
import app.ui.mvvm.FileViewModel;

import java.util.List;

public interface UploadContract
        extends FileViewModel<UploadView> {
    List<FileNameTextWatcher> getUploadFiles();

    OCFile getOCFile();

    void setOCFile(OCFile currentDirectory);

    void handleIntent(Intent intent);

    void startUpload();

    /** Uploads the files after the user accepted sending them over mobile data. */
    void confirmCellularUpload();
}
