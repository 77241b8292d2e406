/*
 * Drives the main screen. It reads and writes settings through the data component and runs
 * background lookups whose results and errors go back to the view. It also turns incoming links,
 * menu taps, subscription changes and notification status into view calls. Long-lived
 * subscriptions are kept in the inherited compositeDisposable, while one-shot calls such as
 * checkForUpdates and startUploadSchedule attach their own observers. notificationsActive and
 * notifiedOnce are the only state kept on the presenter itself.
 */
package app.ui.main;

import android.app.PendingIntent;
import android.util.Log;

import com.selbelor.android.R;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.data.di.AppDataComponent;
import subscription.AccountPlan;
import app.drive.notification.Notifier;
import app.drive.share.version.UpdateStatus;
import app.drive.share.version.VersionInfo;
import app.media.BundleParams;
import app.ui.mvvm.FileActionsPresenter;
import app.util2.PlayServicesCheck;
import app.util2.RemoteModelMapper;
import app.api.model.trash.TrashFileList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainPresenterImpl extends FileActionsPresenter<MainView> implements MainPresenter {

    /**
     * Written only through setNotificationsActive from handlePermissionState and read by
     * isNotificationsActive; it stays false until a NOTIFY status arrives with Play services
     * available.
     */
    public boolean notificationsActive = false;
    /**
     * Once true, later NOTIFY statuses are ignored for the life of this presenter; nothing here
     * resets it.
     */
    public boolean notifiedOnce;

    public MainPresenterImpl(AppDataComponent dataManager) {
        super(dataManager);
    }

    /**
     * Looks the file up with fetchFileById and adds the subscription to compositeDisposable. The
     * file is then sent to showSearchFile, or the failure to showLoadError.
     */
    @Override
    public void requestFile(long ocFileId) {
        compositeDisposable.add(Single.<OCFile>create((emitter) -> fetchFileById(ocFileId, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        ocFile -> showSearchFile(ocFile),
                        throwable -> showLoadError(throwable)
                ));
    }

    /**
     * Logs the message only when one exists, then shows a generic error and hides the loading
     * content so the screen does not stay busy.
     */
    private void showLoadError(Throwable throwable) throws Exception {
        if(throwable.getMessage() != null) {
            Log.e(TAG, throwable.getMessage());
        }

        getView().onError(R.string.common_error);

        getView().hideLoadingContent();
    }

    /**
     * Shows the file under the RECENT search category; a null file leaves the loading content as
     * it is.
     */
    private void showSearchFile(OCFile ocFile) throws Exception {
        if(ocFile != null) {
            getView().showSearchResults(ocFile, new SearchObject(SearchObject.SearchCategoryType.RECENT));
            getView().hideLoadingContent();
        }
    }

    /**
     * Tries the local file table first. On a miss it asks the remote metadata for that single id,
     * maps the first result with the session's account name, saves it locally so the next request
     * finds it in the table, and emits it. An empty remote result ends in an error.
     */
    private void fetchFileById(long ocFileId, SingleEmitter emitter) throws Exception {
        OCFile ocFile = dataManager.getLogger().getDownloadState().getFileById(ocFileId);
        if (ocFile != null) {
            emitter.onSuccess(ocFile);
        } else {
            List<Long> filesIds = new ArrayList<>();
            filesIds.add(ocFileId);

            TrashFileList trashFileList = dataManager.getRemoteDataSource().getRemoteInfo(filesIds);
            if(!trashFileList.getFiles().isEmpty()) {
                // save file result to local db
                OCFile remoteFile = RemoteModelMapper.toOCFile(trashFileList.getFiles().get(0), dataManager.getAccount().name);
                dataManager.getLogger().getDownloadState().saveFile(remoteFile);
                emitter.onSuccess(remoteFile);
            } else {
                emitter.onError(new java.io.FileNotFoundException());
            }
        }
    }

    @Override
    public boolean isAutoUploadEnabled() {
        return dataManager.getDispatcher().isAutoUploadEnabled();
    }

    @Override
    public void checkSubscriptionWarning() {
        if(dataManager.getDispatcher().isReadOnlyAlert()) {
            getView().showSubscriptionWarning();
        }
    }

    @Override
    public void setAutoUploadEnabled(boolean enabled) {
        dataManager.getDispatcher().setAutoUploadEnabled(enabled);
    }

    @Override
    public void clearUploadQueue() {
        dataManager.getCleaner().clearUploads();
    }

    @Override
    public boolean isNotificationsActive() {
        return notificationsActive;
    }

    /**
     * If the scanner feature, named by a string resource, is installed, this clears the orphan
     * store and opens the scanner. Otherwise it builds an install request for that module and
     * passes it to the view's installModule.
     */
    @Override
    public void startScanner() {
        String modulePackage = getContext().getString(R.string.id_scanner_feature);
        if(isScannerFeatureInstalled()) {
            dataManager.getOrphans().clear();
            getView().openScanner();
        } else {
            SplitInstallRequest request = SplitInstallRequest.newBuilder()
                                                    .addModule(modulePackage)
                                                    .build();

            getView().installModule(request);
        }
    }

    /**
     * Routes an incoming link by its type to a screen or helper. Both SHARE_BY_USER and SHARE_LINK
     * resolve to a file id through openSharedLink, and unlisted types do nothing.
     */
    @Override
    public void openSelbeLorLink(SelbeLorLink link) {
        switch(link.getType()) {
            case GALLERY:
                getView().openGallery();
                break;
            case FAVORITES:
                getView().openFavorites();
                break;
            case SHARE_BY_LINK:
                getView().openShareByLink();
                break;
            case SHARE_WITH_ME:
                getView().openSharedWithMe();
                break;
            case USER_INFO:
                showUserInfo();
                break;
            case SETTINGS:
                getView().openSettings();
                break;
            case FAMILY_PLAN:
                showFamilyPlan();
                break;
            case UPGRADE_PLAN:
                showUpgradePlan();
                break;
            case CHANGE_PASSWORD:
                showChangePassword();
                break;
            case SHARE_WITH_OTHERS:
                getView().openSharedWithOthers();
                break;
            case SHARE_BY_USER:
            case SHARE_LINK:
                openSharedLink(link);
                break;
            case FEED_ACTIVITY:
                getView().openFeedActivity();
                break;
            case PUBLIC_LINK:
                getView().openPublicLink(link.getExternalLink());
                break;
            case SHORTCUT_UPLOAD:
                openUploadShortcut();
                break;
            case SHORTCUT_SCAN:
                if (verifySubscription()) startScanner();
                break;
            case SHORTCUT_SEARCH:
                getView().openSearch();
                break;
            case APP_FILES:
                getView().openAppFiles(link);
                break;
            default:
                break;
        }

    }

    /**
     * Builds one analytics event per menu entry. Every entry except CREATE keeps the default name
     * and sets a section key with a page value; CREATE also renames the event.
     */
    @Override
    public void trackMenuEvent(MenuItem2 menuType) {
        BundleParams params = new BundleParams("Top Menú");
        switch (menuType) {
            case HOME:
                params.setKey("App-Archivo");
                params.setValue("Inicio");
                params.putString("App-Archivo", "Inicio");
                break;
            case GALLERY:
                params.setKey("App-Galería");
                params.setValue("Todos");
                params.putString("App-Galería", "Galeria");
                break;
            case FAVORITE:
                params.setKey("App-Archivo");
                params.setValue("Favoritos");
                params.putString("App-Archivo", "Favoritos");
                break;
            case MENU:
                params.setKey("App-Archivo");
                params.setValue("Menu");
                params.putString("App-Archivo", "Menu");
                break;
            case CREATE:
                params.setName("Crear");
                params.setKey("Click");
                params.setValue("Crear");
                params.putString("Click", "Crear");
                break;

        }
        // Every listed case adds one bundle entry, so all five entries reach logFirebaseEvent; a
        // bundle left empty would be skipped.
        if(!params.getBundle().isEmpty()) {
            logFirebaseEvent(params);
        }
    }

    /**
     * Takes the file id from the link's url when the link is shared, otherwise from its name. A
     * missing link or a non-numeric value leaves the id at 0, which is still passed to
     * openFileById. For example, a shared link with url '123' opens id 123.
     */
    public void openSharedLink(SelbeLorLink link) {
        long id = 0L;
        try {
            if(link.getExternalLink() != null) {
                id = link.getExternalLink().isShared()
                        ? Long.parseLong(link.getExternalLink().getUrl())
                        : Long.parseLong(link.getExternalLink().getName());
            }
        } catch(Exception ex) {
            Log.e(TAG, "OpenShareByUserError", ex);
        }

        getView().openFileById(id);
    }

    public void openUploadShortcut() {
        getView().openUploadScreen();
    }

    @Override
    public void checkReadOnlyPlan() {
        AccountPlan accountPlan = dataManager.getSubscription();
        if(accountPlan.getStatus().equals(AccountPlan.AccountStatus.READONLY)) {
            getView().showReadOnlyMessage();
        }
    }

    public boolean isScannerFeatureInstalled() {
        String featureName = getContext().getString(R.string.id_scanner_feature);
        return getView().isFeatureInstalled(featureName);
    }

    public void setNotificationsActive(boolean state) {
        notificationsActive = state;
    }

    /**
     * Uses a stored compare date and an asked flag. The first prompt comes two full days after the
     * compare date, later ones four days after the last prompt, and mockRate forces a prompt.
     * Example: a date stored three days ago with no prompt yet gives daysDiff 3, so the prompt
     * shows, the flag is set and the date is reset; five days later, daysDiff 5 meets the four-day
     * rule.
     */
    @Override
    public void checkRatingPrompt(boolean mockRate) {
        boolean firstTryAsk = dataManager.getDispatcher().isReviewDialogShown();

        long firstDateCompare = dataManager.getDispatcher().getFirstDateToCompare();
        long currentDate = System.currentTimeMillis();
        Log.d(TAG, "currentDate: " + currentDate);
        // A zero stored date means none was saved yet, so now becomes the compare date and
        // daysDiff is zero on this call.
        if (firstDateCompare == 0) {
            firstDateCompare = new Date().getTime();
            dataManager.getDispatcher().setFirstDateToCompare(currentDate);
            Log.d(TAG, "firstDateCompare to save: " + firstDateCompare);
        }
        Log.d(TAG, "firstDateCompare saved: " + firstDateCompare);
        boolean showFirstTime = false;
        boolean showNextTime = false;
        long daysDiff = TimeUnit.MILLISECONDS.toDays(currentDate - firstDateCompare);
        Log.d(TAG, "daysDiff: " + daysDiff);
        Log.d(TAG, "firstTryAsk: " + firstTryAsk);

        if (daysDiff >= 2 && !firstTryAsk) {
            Log.d(TAG, "showFirstTime: " + currentDate);
            showFirstTime = true;
            dataManager.getDispatcher().setReviewDialogShow(true);
            dataManager.getDispatcher().setFirstDateToCompare(currentDate);
        }
        // firstTryAsk holds the value read at the start of this call, so a prompt shown by the
        // first rule cannot also trigger this one in the same call.
        if (daysDiff >= 4 && firstTryAsk) {
            Log.d(TAG, "showNextTime: " + currentDate);
            dataManager.getDispatcher().setFirstDateToCompare(currentDate);
            showNextTime = true;
        }

        if(showFirstTime || showNextTime || mockRate) {
            getView().showRatingPrompt();
        }
    }



    /**
     * NOTIFY is handled once per presenter: with Play services it marks notifications active and
     * shows them enabled, otherwise it shows them disabled. DOWNGRADE is handled every time: it
     * clears the active flag when Play services exist, otherwise it shows notifications denied.
     * Other statuses are ignored.
     */
    private void handlePermissionState(UpdateStatus permissionState) throws Exception {
        switch (permissionState) {
            case NOTIFY:
                if (!notifiedOnce) {
                    notifiedOnce = true;
                    boolean isPlayServices = PlayServicesCheck.isPlayServicesAvailable(getContext());
                    if(isPlayServices) {
                        setNotificationsActive(true);
                        getView().showNotificationsEnabled();
                    } else {
                        getView().showNotificationsDisabled();
                    }
                }
                break;
            case DOWNGRADE:
                boolean isPlayServices = PlayServicesCheck.isPlayServicesAvailable(getContext());

                if(isPlayServices) {
                    setNotificationsActive(false);
                    getView().showNotificationsEnabled();
                } else {
                    getView().showNotificationsDenied();
                }
                break;
            default:
                break;
        }
    }

    private void showPermissionError(Throwable throwable) throws Exception {
        getView().onError((Exception) throwable);
    }

    /**
     * Shows loading on subscribe, then hides it before passing the release info and the caller's
     * newVersion to the view; errors go to the view's onError.
     */
    @Override
    public void markReleaseInfoSeen() {
        // 101080 is the id CheckFreeSpaceWorker posts the low-space notification under.
        dataManager.getCacheRepository().cancel(101080);
    }

    @Override
    public void clearFilesCache() {
        dataManager.getPermissions().scheduleWipeWork();
    }

    @Override
    public void checkForUpdates(long newVersion) {
        dataManager.getPermissions().getLatestReleaseInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<ReleaseInfo>() {
                    @Override
                    public void onSubscribe(Disposable CompletableObserver) {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(ReleaseInfo releaseInfo) {
                        getView().hideLoading();
                        getView().showReleaseInfo(releaseInfo, newVersion);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().onError((Exception) e);
                    }
                });
    }

    /**
     * The two verification calls run first for every plan emitted. Then READONLY shows the
     * read-only dialog with the days left and the business flag, ACTIVE shows the active state,
     * and any other status closes the session.
     */
    private void handleSubscriptionState(AccountPlan accountPlan) throws Exception {
        verifySubscription(false);
        verifyPaymentClaroPay();

        if(accountPlan.getStatus() == AccountPlan.AccountStatus.READONLY) {
            getView().showReadOnlyDialog(accountPlan.getDaysLeft(), accountPlan.isBusinessBrand());
        } else if (accountPlan.getStatus() == AccountPlan.AccountStatus.ACTIVE) {
            getView().showActiveSubscription();
        } else {
            closeSession();
        }

    }

    /**
     * Each plan emitted by observeSubscription goes to handleSubscriptionState; the subscription
     * is kept in compositeDisposable.
     */
    @Override
    public void loadSubscription() {
        compositeDisposable.add(dataManager.observeSubscription()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(plan -> handleSubscriptionState(plan))
        );
    }

    @Override
    public OCFile getCurrentFolder() {
        return dataManager.getPermissions().getCurrentFolder();
    }

    @Override
    public boolean hasReadOnlySubscription() {
        return dataManager.getDispatcher().isReadOnlyAlert();
    }

    /**
     * Settings are synced before the flags are read. If auto upload is enabled but not configured,
     * the setup dialog is shown; if it is disabled, the welcome screen is shown unless it was
     * shown before. Separately, auto upload is scheduled when the stored settings exist and are
     * enabled.
     */
    @Override
    public void checkAutoUploadSetup() {
        dataManager.getSettings();

        if (dataManager.getDispatcher().isAutoUploadEnabled()) {
            if (!dataManager.getDispatcher().isFinishAutoUploadSettings()) {
                getView().showAutoUploadDialog();
            }
        } else {
            if (!dataManager.getDispatcher().isFinishAutoUploadAsk()) {
                getView().showWelcomeScreen();
            }
        }

        VersionInfo versionInfo = getUploadSettings();

        if(versionInfo != null && versionInfo.isEnabled()) {
            dataManager.getSyncRepository().setSortOrder(versionInfo);
        }
    }

    /**
     * Requests auto upload with false; the callback only logs, and the subscription is kept in
     * compositeDisposable.
     */
    @Override
    public void startAutoUpload() {
        compositeDisposable.add(dataManager.getSyncRepository().observeEnabled(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                            Log.i(TAG, "AutoUpload rejected");
                        },
                        throwable -> Log.e(TAG, "AutoUpload request failed", throwable)
                )
        );
     }

     /**
      * Every update status is passed to handlePermissionState and every failure to
      * showPermissionError; the subscription is kept in compositeDisposable.
      */
     @Override
     public void checkNotificationPermissions() {
        compositeDisposable.add(dataManager.getRemoteDataSource().fetchUpdateVersion().subscribe(
                state -> handlePermissionState(state),
                throwable -> showPermissionError(throwable)
        ));
     }

    /**
     * Posts the title and intent on the HIGH_PRIORITY channel.
     */
    @Override
    public void scheduleNotification(String title, PendingIntent contentIntent) {
        dataManager.getCacheRepository().showDefault(Notifier.NotificationChannelType.HIGH_PRIORITY, title, contentIntent);
    }

    public VersionInfo getUploadSettings() {
        return dataManager.getRemoteDataSource().getStorage();
    }

    /**
     * Requests auto upload with true; completion opens the auto upload dialog, and errors go to
     * the view.
     */
    @Override
    public void startUploadSchedule(String path) {
        dataManager.getSyncRepository().observeEnabled(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onComplete() {
                        getView().showAutoUploadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onError((Exception) e);
                    }
                });
    }

    /**
     * Stores the instant upload path, taken from a string resource through the view.
     */
    @Override
    public void setInstantUploadPath() {
        dataManager.getDispatcher().setAutomaticUploadsSortPath(getView().getStringFromResourceId(R.string.instant_upload_path));
    }
}
