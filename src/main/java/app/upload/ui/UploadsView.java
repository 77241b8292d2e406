package app.upload.ui;

import androidx.annotation.Nullable;

import app.base2.MainView;
import app.db.model.FileEntry;
import app.db.model.FolderEntry;
import app.upload2.UploadStatus;
import app.upload2.UploadStatusWithCancel;

/**
 * The uploads list screen as UploadListPresenter drives it.
 */
public interface UploadsView extends MainView {

    String getString(int resId);

    /**
     * Opens the options of one manual upload entry in the given status.
     */
    void openUpload(UploadStatus status, @Nullable FileEntry entry);

    /**
     * Opens the options of one pending automatic upload in the given status.
     */
    void showProgress(UploadStatusWithCancel status, @Nullable FolderEntry entry);

    void showUploadCount(int count, boolean automatic);
}
