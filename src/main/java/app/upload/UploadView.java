/*
 * Screen callbacks that UploadPresenter drives: file list, folder name, direct upload, error
 * messages and closing.
 */
package app.upload;

import app.ui.mvvm.BottomSheetView;

public interface UploadView extends BottomSheetView {

    void showDirectUpload();

    void showFiles();

    void showInvalidFiles();

    void showSubscriptionError();

    void finish();

    void showFolderName(String fileName);

    void showInsufficientError();

    /** Asks before a large upload over mobile data; accepting calls UploadContract.confirmCellularUpload. */
    void showEmptyState();
}
