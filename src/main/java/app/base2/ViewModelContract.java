/*
 * Operations a view model offers its screen: attach a MainView, handle intents, refresh, navigate
 * folders, manage file selection, copy, move, delete and download files, and report account,
 * preferences, sort and view state. Because it extends DuplicateFilesDialog.Listener, every
 * implementation also serves as that dialog's listener.
 */
package app.base2;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;
import java.util.List;

import analytics.BundleParams;
import app.account.AccountInfo;
import app.data.FileDataSource;
import app.ui.dialog.DuplicateFilesDialog;

public interface ViewModelContract extends DuplicateFilesDialog.Listener {
    /**
     * Receives the screen to report back to; BaseBottomSheetFragment is one MainView that can be
     * passed here.
     */
    void attachView(MainView view);

    void handleIntent(Intent intent);
    Context getContext();

    void refreshView();

    void onFileAdded(OCFile path);

    void onError(int type);

    void openFolder(OCFile ocFile);

    void logEvent(BundleParams params);

    void saveActivity(BundleParams params);

    void onFileRenamed(OCFile file);

    void verifySession();

    /**
     * Raw List, so callers must cast its elements themselves.
     */
    List getItems();

    int getSortOrder();

    void resetSort();

    Object getSelectedItem();

    /**
     * The flag travels with the selected files so the implementation can treat favorites apart
     * from other selections.
     */
    void onFilesSelected(ArrayList<OCFile> singleCheckedFiles, boolean isFavorite);

    void copyFiles(ArrayList<OCFile> files, OCFile targetFolder);

    boolean hasFiles();

    boolean isLoading2();

    ArrayList<OCFile> getSelectedFiles();

    void deleteFiles(ArrayList<OCFile> results);

    void clearSelection();

    boolean isSelectionMode();

    void setFolderId(long id);

    FileDataSource getDataSource();

    String getTitle();

    int getViewMode();

    Account getAccount();

    AccountInfo getAccountData();

    void moveFiles(ArrayList<OCFile> files, OCFile targetFolder);

    boolean isOffline();

    long getFolderId();

    SharedPreferences getPreferences();

    void downloadFile(OCFile file);

    /**
     * Takes an untyped result, so implementations must check its type before use.
     */
    void onResult(Object o);

    void showErrorMessage(int download_can_not_be_completed);

    void hideLoading();
}
