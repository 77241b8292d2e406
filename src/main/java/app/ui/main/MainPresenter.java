/*
 * Declares the main screen presenter. Because it also extends the folder dialog's callback, it can
 * be handed straight to CreateFolderDialog to handle folder existence checks, creation and event
 * logging.
 */
package app.ui.main;

import android.app.PendingIntent;

import com.brivivel.android.data.db.room.model.OCFile;

import app.ui.mvvm.FileViewModel;
import app.ui.folder.CreateFolderDialog;

public interface MainPresenter extends FileViewModel<MainView>, CreateFolderDialog.FolderCallback {

    void requestFile(long id);

    boolean isAutoUploadEnabled();

    void checkSubscriptionWarning();

    void setAutoUploadEnabled(boolean enabled);

    void clearUploadQueue();

    boolean isNotificationsActive();

    void startScanner();

    void checkReadOnlyPlan();

    /**
     * A true mockRate makes the implementation show the rating prompt regardless of elapsed days.
     */
    void checkRatingPrompt(boolean mockRate);

    void checkForUpdates(long newVersion);

    /** The free-space information was seen: the low-space notification that led here goes. */
    void markReleaseInfoSeen();

    /** Frees the device space that local copies take (the release dialog's "Liberar"). */
    void clearFilesCache();

    void loadSubscription();

    OCFile getCurrentFolder();

    boolean hasReadOnlySubscription();

    void checkAutoUploadSetup();

    void startAutoUpload();

    void checkNotificationPermissions();

    void scheduleNotification(String title, PendingIntent intent);

    void trackMenuEvent(MenuItem2 menuType);

    void startUploadSchedule(String pathPrimera);

    void setInstantUploadPath();


    /**
     * Menu entries that trackMenuEvent maps to analytics keys and values.
     */
    enum MenuItem2 {
        HOME,
        FAVORITE,
        CREATE,
        GALLERY,
        MENU
    }
}
