/*
 * Presenter for the main screen. It subscribes to account and update-status streams, turns deep
 * links and menu selections into view calls, and reads and writes several preference-backed flags.
 * Every view call goes through getSelectedItem() cast to MainView, so a view implementing that
 * interface must be attached whenever a callback fires. Where schedulers are set, work runs on the
 * io scheduler and results are observed on the Android main thread before the view is touched.
 * Handles from observeUser, observeAccountChanges, openFileById and clearCurrentFolder are kept in
 * disposables, while searchFiles and checkForUpdate subscribe directly.
 */
package com.brivivel.android.ui.main;

import android.app.PendingIntent;

import analytics.BundleParams;

import app.base2.BaseFilesPresenter;
import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.search.category.model.SearchObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.transform.TransformerException;

import app.license.UpdateStatus;
import app.license.UsageRecord;

import model.MediaRecord;
import model.SharedList;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

import notification.NotificationHelper;

import account.AccountInfo;

import app.util3.FileUtils2;
import app.util3.PlayServicesHelper;
import app.util3.ShareMapper;

import exceptions.NotFoundException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainPresenter extends BaseFilesPresenter implements MainPresenterContract {
    /**
     * Holds the last section passed to setMenuSection; this class writes it nowhere else.
     */
    public MenuSection menuSection;
    /**
     * Set through setGuestMode by handleNotifyAction: true after a NOTIFY when Play services are
     * available, false after a DOWNGRADE when they are available. Read by isGuestMode.
     */
    public boolean guestMode = false;
    /**
     * Lets NOTIFY be handled at most once per presenter instance; it is set before any view call
     * and is not reset in this class.
     */
    public boolean notificationShown;

    public MainPresenter(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
    }

    @Override
    public void showNotification(String message, PendingIntent pendingIntent) {
        appServices.getNotificationHelper().show(
                NotificationHelper.NotificationPriority.HIGH_PRIORITY,
                message,
                pendingIntent);
    }

    /**
     * Observes update status changes.
     */
    @Override
    public void observeUser() {
        // Passes handleNotifyAction and handleError as the two callbacks and keeps the returned
        // handle in disposables.
        disposables.b(
            appServices.getRemoteRepository()
                .observeUpdateStatus()
                .m(this::handleNotifyAction, this::handleError)
        );
    }

    public final void handleNotifyAction(UpdateStatus status) {
        // Only NOTIFY and DOWNGRADE act; every other status reaches default and is ignored.
        // Example: a second NOTIFY finds notificationShown already true and does nothing, while
        // each DOWNGRADE is handled again.
        switch (status) {
            case NOTIFY:
                if (!notificationShown) {
                    notificationShown = true;
                    // With Play services the user is put into guest mode and offered sharing
                    // options; without them a permission request is shown instead.
                    if (PlayServicesHelper.isGooglePlayAvailable(getContext())) {
                        setGuestMode(true);
                        ((MainView) getSelectedItem()).showSharingOptions();
                    } else {
                        ((MainView) getSelectedItem()).showPermissionRequest();
                    }
                }

                break;
            case DOWNGRADE:
                // Mirrors the NOTIFY branch but leaves guest mode, and without Play services shows
                // a downgrade notice.
                if (PlayServicesHelper.isGooglePlayAvailable(getContext())) {
                    setGuestMode(false);
                    ((MainView) getSelectedItem()).showSharingOptions();
                } else {
                    ((MainView) getSelectedItem()).showDowngradeNotice();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isSharingEnabled() {
        return appServices.getPreferences().isShowWizard();
    }

    public final void handleError(Throwable throwable) {
        ((MainView) getSelectedItem()).showException((Exception) throwable);
    }

    public void openShareByUser2(SelbeLorLink link) {
        // Stays 0 when the link has no external link or parsing fails, and 0 is still passed to
        // openShareDetails.
        long id = 0;

        try {
            if (link.getExternalLink() != null) {
                // With expiration enabled the id is parsed from the name, otherwise from the URL;
                // the text must be a plain decimal long, e.g. a name of "42" yields 42, while text
                // with other characters throws NumberFormatException and is caught below.
                id = link.getExternalLink().isExpirationEnabled() ?
                        Long.parseLong(link.getExternalLink().getName()) :
                        Long.parseLong(link.getExternalLink().getUrl());
            }

        } catch (Exception e) {
            // Any failure, including a null name or URL, is only logged with its message; the
            // method still goes on with id 0.
            FileUtils2.companion.logWarning(BaseFilesPresenter.TAG, "openShareByUser()", "" + e.getMessage());
        }

        ((MainView) getSelectedItem()).openShareDetails(id);
    }

    public void openUploadShortcut() {
        ((MainView) getSelectedItem()).openUpload();
    }
    public final void handleAccountLoaded(AccountInfo account) {
        // The status check, sort reset and saving of the hidden-files state run on every account
        // emission, before the status picks which view state to show.
        checkAccountStatus(false);
        resetSort();
        saveAccountState(account.getHiddenFilesState());

        if (account.getStatus() == AccountInfo.AccountStatus.READONLY) {
            ((MainView) getSelectedItem()).showAccountInfo(account.getName(), account.isQuotaUnlimited());
            ((MainView) getSelectedItem()).showReadOnlyInfo();
            ((MainView) getSelectedItem()).showReadOnlyBanner();
        } else if (account.getStatus() == AccountInfo.AccountStatus.ACTIVE) {
            ((MainView) getSelectedItem()).showActiveState();
        } else {
            // Any status other than READONLY and ACTIVE clears the selection instead of updating
            // the view.
            clearSelection();
        }
    }

    @Override
    public boolean isGuestMode() {
        return guestMode;
    }

    @Override
    public void setDrawerOptions(boolean storageEnabled, boolean contactsEnabled, boolean profileEnabled, boolean supportEnabled) {
        appServices.getAutoUploadManager().setOptions(storageEnabled, contactsEnabled, profileEnabled, supportEnabled);
    }

    /**
     * Observe Account state from Account Model.
     */
    @Override
    public void observeAccountChanges() {
        // Each emitted account is handled on the main thread because handleAccountLoaded calls
        // into the view; the handle is kept in disposables.
        disposables.b(
                appServices.observeAccount()
                        .D(kk.a_2.a())
                        .observeOn(AndroidSchedulers.mainThread())
                        .y(accountInfo -> handleAccountLoaded((AccountInfo) accountInfo))
        );
    }

    /**
     * Sets the current menu section and records the menu click.
     *
     * @param menuSection the selected section
     */
    @Override
    public void setMenuSection(MenuSection menuSection) {
        this.menuSection = menuSection;
        // Fixed strings are recorded as analytics; all five MenuSection values set the same key
        // and category and differ only in the tag.
        BundleParams params = new BundleParams("Top Menú");

        switch (menuSection) {
            case HOME:
                params.setKey("Menú");
                params.setCategory("Click");
                params.setTag("Inicio");
                break;

            case GALLERY:
                params.setKey("Menú");
                params.setCategory("Click");
                params.setTag("Galería");
                break;

            case FAVORITE:
                params.setKey("Menú");
                params.setCategory("Click");
                params.setTag("Destacados");
                break;

            case MENU:
                params.setKey("Menú");
                params.setCategory("Click");
                params.setTag("Menu");
                break;

            case CREATE:
                params.setKey("Menú");
                params.setCategory("Click");
                params.setTag("Crear");
                break;
        }
        // Only a bundle with entries is saved; the switch above is what fills it for each known
        // section.
        if (!params.getBundle().isEmpty()) {
            saveActivity(params);
        }
    }

    /**
     * Sets autoupload path value.
     */
    @Override
    public void setInstantUploadPath() {
        // The path text is resolved through the view, so a view must be attached when this runs.
        appServices.getPreferences().setAutoUploadsSortPath((
                (MainView) getSelectedItem())
                .resolveString(R.string.instant_upload_path));
    }

    @Override
    public void openScan() {
        // Earlier scan data in the repository is cleared before the scan screen is opened.
        appServices.getScanRepository().clear();
        ((MainView) getSelectedItem()).openScan();
    }


    @Override
    public OCFile getCurrentFolder() {
        return appServices.getFilesRepository().getCurrentFolder();
    }

    @Override
    public void searchFiles(String query) {
        // Sets the auto-upload state to true on the io scheduler and reacts on the main thread:
        // completion shows the file list, failure shows the error.
        appServices.getAutoUploadManager().updateState(true)
                .g(AndroidSchedulers.mainThread())
                .k(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void b(rj.c_2 d) {
                    }

                    @Override
                    public void onComplete() {
                        ((MainView) getSelectedItem()).showFileList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((MainView) getSelectedItem()).showException((Exception) e);
                    }
                });
    }

    @Override
    public void openFileById(long fileId) {
        // The lookup runs on the io scheduler through loadFileById; openSearchForFile or
        // handleFileOpenError then runs on the main thread.
        disposables.b(
                Single.create(emm -> loadFileById(fileId, emm))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .m(ocFile -> openSearchForFile((OCFile) ocFile),
                                throwable -> handleFileOpenError((Throwable) throwable))
        );
    }

    public final void loadFileById(long itemId, SingleEmitter emm) throws IOException, TransformerException {
        // The local database is checked first; the remote share lookup runs only on a miss.
        OCFile file = appServices.getDatabase().fileDao().getFileById(itemId);

        if (file != null) {
            emm.onSuccess(file);
        } else {
            List<Long> sharedIds = new ArrayList<>();
            // The remote call takes a list, so the single id is wrapped in one.
            sharedIds.add(itemId);

            SharedList sharedList = appServices.getRemoteRepository().getSharesByIds(sharedIds);

            // Only the first share in the result is used, even if more come back.
            if (!sharedList.getShares().isEmpty()) {
                OCFile f = ShareMapper.mapRemoteFile((MediaRecord) sharedList.getShares().get(0),
                        appServices.getSession().getUserId());

                // Storing the mapped file locally means the next lookup for this id is answered by
                // the database branch above.
                appServices.getDatabase().fileDao().insertFile(f);
                emm.onSuccess(f);
            } else {
                // An empty result ends the Single with NotFoundException, which reaches
                // handleFileOpenError. Checked exceptions from the remote call also end it with an
                // error, since Single.create routes exceptions thrown by its callback to the error
                // path.
                emm.a(new NotFoundException());
            }
        }
    }

    public final void openSearchForFile(OCFile file) {
        // A null file opens nothing and skips the list refresh.
        if (file != null) {
            ((MainView) getSelectedItem()).openFileInFolder(file,
                    new SearchObject(SearchObject.Source.RECENT));
            ((MainView) getSelectedItem()).refreshList();
        }
    }

    public final void handleFileOpenError(Throwable throwable) {
        // The message is logged only when non-null, but the generic error and list refresh follow
        // in every case.
        if (throwable.getMessage() != null) {
            FileUtils2.companion.logWarning(BaseFilesPresenter.TAG, "openFileWithId()", "" + throwable.getMessage());
        }

        ((MainView) getSelectedItem()).showMessageRes(R.string.common_error);
        ((MainView) getSelectedItem()).refreshList();
    }

    @Override
    public void checkForUpdate(long id) {
        // showLoading in b is paired with dismissLoading in both onSuccess and onError, so either
        // outcome removes the indicator; the id is only forwarded to showUpdateDialog.
        appServices.getFilesRepository().getReleaseInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Object>() {

                    @Override
                    public void b(rj.c_2 d) {
                        ((MainView) getSelectedItem()).showLoading();
                    }

                    @Override
                    public void onSuccess(Object releaseInfo) {
                        showReleaseInfo((ReleaseInfo) releaseInfo);
                    }

                    public void showReleaseInfo(ReleaseInfo releaseInfo) {
                        ((MainView) getSelectedItem()).dismissLoading();
                        ((MainView) getSelectedItem()).showUpdateDialog(releaseInfo, id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((MainView) getSelectedItem()).dismissLoading();
                        ((MainView) getSelectedItem()).showException((Exception) e);
                    }
                });
    }

    public void setGuestMode(boolean guestMode) {
        this.guestMode = guestMode;
    }

    @Override
    public boolean isAccountReadOnly() {
        return appServices.getPreferences().isAutoUploadPhotos();
    }

    @Override
    public boolean hasPremiumPlan() {
        return appServices.getPreferences().isAutoUploadVideos();
    }

    public UsageRecord getCurrentAccount() {
        return appServices.getRemoteRepository().getUsageRecord();
    }

    @Override
    public String getAccountName() {
        // Returns the stored email unless the account's carrier equals one specific value, in
        // which case an empty string is returned.
        if (!appServices.getAccount().getCarrier().equals("telcel"))
            return appServices.getPreferences().getEmail();
        else {
            return "";
        }
    }

    @Override
    public void refreshAccount() {
        // The usage refresh is requested first; the screen chosen below depends only on
        // preferences.
        appServices.getRemoteRepository().refreshUsage();

        // Auto-upload on with its settings unfinished shows the file list; auto-upload off with
        // the question unanswered shows the empty state; otherwise nothing is shown.
        if (appServices.getPreferences().isAutoUploadEnabled()) {
            if (!appServices.getPreferences().isFinishAutoUploadSettings())
                ((MainView) getSelectedItem()).showFileList();
        } else {
            if (!appServices.getPreferences().isFinishAutoUploadAsk())
                ((MainView) getSelectedItem()).showEmptyState();
        }

        UsageRecord usageRecord = getCurrentAccount();
        // The usage record may be null, and only an enabled one is applied to the auto-upload
        // manager.
        if (usageRecord != null && usageRecord.isEnabled()) {
            appServices.getAutoUploadManager().applyUsage(usageRecord);
        }
    }

    public final void saveAccountState(int hiddenFilesState) {
        // Values of -1 and below leave the preference unchanged, e.g. 0 is saved but -1 is
        // skipped; account settings are applied in both cases.
        if (hiddenFilesState > -1)
            appServices.getPreferences().setShowHiddenFiles(hiddenFilesState);
        appServices.applyAccountSettings();
    }

    @Override
    public void initReview2(boolean isGoogleAvailable) {
        // Read before any update below, so in one call the first-prompt branch and the repeat
        // branch never both fire.
        boolean firstTryAsk = appServices.getPreferences().isReviewDialogShown();
        long firstDateToCompare = appServices.getPreferences().getFirstDateToCompare();
        long currentTimeMillis = System.currentTimeMillis();

        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "initReview()", "currentDate: " + currentTimeMillis);

        // Zero means no start date has been stored yet; the current time is saved, so this first
        // call computes a difference of about zero, which becomes 0 days.
        if (firstDateToCompare == 0) {
            firstDateToCompare = new Date().getTime();
            appServices.getPreferences().setFirstDateToCompare(currentTimeMillis);
            FileUtils2.companion.logError(BaseFilesPresenter.TAG, "initReview()", "firstDateCompare to save: " + firstDateToCompare);
        }

        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "initReview()", "firstDateCompare saved: " + firstDateToCompare);

        // Whole days since the stored date; toDays truncates, so 47 hours counts as 1 day.
        long daysDiff = TimeUnit.MILLISECONDS.toDays(currentTimeMillis - firstDateToCompare);
        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "initReview()", "daysDiff: " + daysDiff + " firstTryAsk: " + firstTryAsk);
        boolean showFirstTime = false;

        // First prompt: at least 2 days since the start date and never shown before. The flag is
        // set and the start date moved to now, so repeats count from this prompt.
        if (daysDiff >= 2 && !firstTryAsk) {
            FileUtils2.companion.logError(BaseFilesPresenter.TAG, "initReview()", "showFirstTime: " + (currentTimeMillis));
            showFirstTime = true;
            appServices.getPreferences().setReviewDialogShown(true);
            appServices.getPreferences().setFirstDateToCompare(currentTimeMillis);
        }

        // Repeat prompt: at least 4 days since the last prompt once the first was shown; the date
        // moves to now. Example: start day 0, first prompt day 3, a call on day 5 sees 2 days and
        // does not repeat, day 7 sees 4 and prompts again.
        if (daysDiff >= 4 && firstTryAsk) {
            FileUtils2.companion.logError(BaseFilesPresenter.TAG, "initReview()", "showNextTime: " + (currentTimeMillis));
            appServices.getPreferences().setFirstDateToCompare(currentTimeMillis);
        } else {
            // When neither branch fired, the prompt is still shown if isGoogleAvailable is true;
            // otherwise the method returns.
            if (!showFirstTime && !isGoogleAvailable)
                return;
        }

        ((MainView) getSelectedItem()).showReviewPrompt();
    }

    @Override
    public String getDisplayName() {
        return appServices.getPreferences().getDisplayName();
    }

    @Override
    public void clearCurrentFolder() {
        // Both manager flags are set synchronously, before the asynchronous state update starts.
        appServices.getAutoUploadManager().setAsked(true);
        appServices.getAutoUploadManager().setActive(false);

        // Sets the state to false on the io scheduler, passes logAutoUploadRejected as a callback
        // and keeps the handle in disposables.
        disposables.b(
                appServices.getAutoUploadManager().updateState(false)
                        .g(AndroidSchedulers.mainThread())
                        .k(Schedulers.io())
                        .h(() -> MainPresenter.logAutoUploadRejected()));
    }

    public static void logAutoUploadRejected() {
        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "autoUploadRejected()", "AutoUpload rejected");
    }

    @Override
    public String getUserId() {
        return appServices.getSession().getUserId();
    }

    @Override
    public boolean hasPendingUploads() {
        return appServices.getPreferences().isAutoUploadEnabled();
    }

    @Override
    public void onFavoritesOpened() {
        // Only a read-only account triggers the read-only notice.
        if (appServices.getAccount().getStatus().equals(AccountInfo.AccountStatus.READONLY)) {
            ((MainView) getSelectedItem()).showReadOnlyMode();
        }
    }

    @Override
    public void refreshFileList() {
        appServices.getFilesRepository().refresh();
    }

    @Override
    public void onFileListRefresh() {
        if (appServices.getPreferences().isShowWizard()) {
            ((MainView) getSelectedItem()).showFileListRefresh();
        }
    }

    @Override
    public void onFileRenamed(OCFile file) {
        ((MainView) getSelectedItem()).hideActionButton();
        // The action button is hidden before the inherited rename handling runs.
        super.onFileRenamed(file);
    }

    @Override
    public void onDeepLink(SelbeLorLink link) {
        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "openSelbeLorLink()", "getSection:" + link.getType());

        // Link types not listed here are ignored. Several cases call inherited methods rather than
        // the view, and SHARE_LINK and SHARE_BY_USER share one path that parses an id from the
        // link.
        switch (link.getType()) {
            case GALLERY:
                ((MainView) getSelectedItem()).openGallery();
                break;
            case FAVORITES:
                ((MainView) getSelectedItem()).openFavorites();
                break;
            case SHARE_BY_LINK:
                ((MainView) getSelectedItem()).openShareByLink();
                break;
            case SHARE_WITH_ME:
                ((MainView) getSelectedItem()).openSharedWithMe();
                break;
            case FAMILY_PLAN:
                refreshCurrentFolder2();
                break;
            case UPGRADE_PLAN:
                hideLoading();
                break;
            case USER_INFO:
                refreshFavorites();
                break;
            case SETTINGS:
                ((MainView) getSelectedItem()).openSettings();
                break;
            case CHANGE_PASSWORD:
                refreshRootFolder();
                break;
            case SHARE_LINK:
            case SHARE_BY_USER:
                openShareByUser2(link);
                break;
            case FEED_ACTIVITY:
                ((MainView) getSelectedItem()).openActivityFeed();
                break;
            case SHARE_WITH_OTHERS:
                ((MainView) getSelectedItem()).openShareWithOthers();
                break;
            case PUBLIC_LINK:
                ((MainView) getSelectedItem()).openPublicLink(link.getExternalLink());
                break;
            case SHORTCUT_UPLOAD:
                openUploadShortcut();
                break;
            case SHORTCUT_SCAN:
                openScan();
                break;
            case SHORTCUT_SEARCH:
                ((MainView) getSelectedItem()).openSearch();
                break;
            case APP_FILES:
                ((MainView) getSelectedItem()).openAppFiles(link);
                break;
        }
    }
}
