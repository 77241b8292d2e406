/*
 * Lists the callbacks a bottom-sheet screen offers its view model: loading and error display, a
 * return to splash, and file actions such as send, open-with, edit and wallpaper choosers. It also
 * covers plan and subscription prompts and conflict resolution. BaseBottomSheetFragment implements
 * it mostly by delegating to the hosting activity.
 */
package app.ui.mvvm;

import com.brivivel.android.data.db.room.model.OCFile;

import subscription.AccountPlan;
import app.search.model.SyncEntry;

import java.util.List;

public interface BottomSheetView {


    String getStringFromResourceId(int id);

    void goToSplash();

    void hideLoading();

    void showSetAsWallpaperChooser(OCFile ocFile);

    void showSendChooser(OCFile ocFile);

    void onError(String error);

    void hideLoadingContent();

    void removeShortcuts();

    void showTimeToCancel(String timeToCancel);

    void showResolveConflictsFilesDialog(List<Long> ocFileIds, boolean applyToAllConflicts, OCFile parentFolder);

    void showReadOnly();

    void onError(Exception exception);

    void showExternalLink(SyncEntry syncEntry);

    void showUpgradePlan();

    void showVerifyTelmex(String message, String phone, boolean domicile);

    void showVerifyClaroPay(String message);

    void startIntentForRichDocument(OCFile parentFolder);

    void showDetailsActivity(OCFile file);

    void showEditImage(OCFile file);

    void showLoadingContent();

    void onError(int stringId);

    void showOpenWithChooser(OCFile file);

    /**
     * The three showLoading overloads take a resource id, a message, or nothing; the fragment
     * implementation ignores them when no activity is attached.
     */
    void showLoading(int stringId);

    void showLoading(String message);

    void showLoading();

    void showClaroPaySnackbar(AccountPlan accountPlan);

}
