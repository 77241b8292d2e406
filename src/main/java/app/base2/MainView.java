/*
 * Contract between view models and the screens that show their results: implementations display
 * messages, errors, progress and dialogs, update file lists, and open or act on OCFile items.
 * BaseBottomSheetFragment implements every method, mostly by passing the call to its host
 * activity.
 */
package app.base2;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.account.AccountInfo;
import app.search.model.SyncEntry;

public interface MainView {

    void showToast(int resId);

    void showErrorCode(int resId);

    void hideLoading();

    void openFile(OCFile ocFile);

    void showFolder(OCFile ocFile);

    void showMessageRes(int resId);

    void showWarning(String message);

    void showSuccess(String message);

    void onFileMoved(OCFile ocFile);

    void showProgressRes(int resId);

    void showProgress(String message);

    void showTitle(String message);

    void showSubtitleRes(int resId);

    void showHint(String message);

    void showError(String message);

    /**
     * In BaseBottomSheetFragment this goes to ViewDefaults.notifyDefault rather than to the
     * activity.
     */
    void showDetail(String title, String items);


    void clearList();

    void refreshList();

    void showLoading();

    void showConfirmDialog(String tag, String message, boolean finish);

    void onCancel();

    void showErrorDialog(int serverErrorCode);

    void showException(Exception exception);

    void showInfo(String message);

    void onRetry();

    void hideDialog();

    /**
     * BaseBottomSheetFragment runs this on the UI thread and shows the text through
     * showProgress(String).
     */
    void showMessage(String message);

    /**
     * The added flag and folder are passed to the implementation along with the list.
     */
    void setFiles(List<OCFile> list, boolean added, OCFile folder);

    void showFileInfo(OCFile ocFile);

    void resetSearch();

    void onFileRemoved(OCFile ocFile);

    void showAccountInfo(AccountInfo accountInfo);

    void openExternalLink(SyncEntry externalLink);

    void onFileShared(OCFile ocFile);

    void showLabel(String message);

    void showCount(int itemsSelected);

    /**
     * Returns the text for a resource id instead of displaying anything.
     */
    String resolveString(int resId);

    /**
     * BaseBottomSheetFragment makes this and showLoading do nothing when no host activity is
     * attached.
     */
    void dismissLoading();

    void hideProgress();

    /**
     * The no-argument form, separate from showProgress(String) above.
     */
    void showProgress();

    void showError(Exception exception);

    void onError(int resId);

    void showErrorMessage(int resId);

    void showNoConnection(int resId);

    void openPhotoEditor(OCFile ocFile);

    void applyWallpaper(OCFile ocFile);

    void startDownload(OCFile ocFile);

    void showFile(OCFile ocFile);

    void showFileDetails(OCFile ocFile);

    void showAddedFile(OCFile ocFile);

    void showPlace(OCFile folder);

    void showAccountNotice(String expirationDate);

    void showSubscriptionNotice(String name, String supportNumber, boolean readOnly);

    void showPromoNotice(String message);

    void showPromoBanner(AccountInfo accountInfo);

    void showProductBanner(String title, String message);

    void showReadOnlyAlert();

    void showStorageFull();
}
