package com.brivivel.android.ui.main;

import android.app.PendingIntent;

import com.brivivel.android.data.db.room.model.OCFile;

import app.base2.ViewModelContract;

import bririvo.CreateFolderDialogFragment;

/**
 * Main screen actions, implemented by MainPresenter.
 */
public interface MainPresenterContract extends ViewModelContract, CreateFolderDialogFragment.Listener {
    void showNotification(String message, PendingIntent pendingIntent);
    void observeUser();

    boolean isGuestMode();

    void setMenuSection(MenuSection menu);
    void setInstantUploadPath();

    OCFile getCurrentFolder();

    void searchFiles(String query);
    void openFileById(long fileId);
    void checkForUpdate(long id);
    /**
     * The implementation reads a stored preference and makes no account request.
     */
    boolean isAccountReadOnly();
    boolean isSharingEnabled();

    /**
     * Check of pro plan.
     *
     * @return True if premium state, false otherwise.
     */
    boolean hasPremiumPlan();

    /**
     * Account name, or an empty string for some carriers.
     *
     * @return The account name.
     */
    String getAccountName();

    void refreshAccount();
    void observeAccountChanges();
    void clearCurrentFolder();

    /**
     * Current user's id.
     */
    String getUserId();

    boolean hasPendingUploads();
    void refreshFileList();
    void openScan();
    /**
     * With isGoogleAvailable true, the review prompt is shown on every call.
     */
    void initReview2(boolean isGoogleAvailable);

    /**
     * Returns display name of current user.
     */
    String getDisplayName();

    void onFavoritesOpened();
    void onFileListRefresh();

    /**
     * Each value maps to an activity tag in setMenuSection.
     */
    enum MenuSection {
        HOME,
        FAVORITE,
        CREATE,
        GALLERY,
        MENU,
    }

    /**
     * The four flags are forwarded in this order to the auto-upload manager.
     */
    void setDrawerOptions(
            boolean storage,
            boolean contacts,
            boolean profile,
            boolean support);

}
