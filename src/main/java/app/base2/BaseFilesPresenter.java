/*
 * Provides the shared presenter for the file screens: a ViewModel that runs file operations as
 * RxJava chains against the FileDataAccess manager and reports results to a weakly held MainView.
 * Many operations follow one path. runOperation subscribes a SingleLoader built inline, and its
 * work runs on an io thread. On the main thread, progress is hidden and the loader's deliver
 * routes the result to an empty hook such as onFilesMoved or onFileChanged, which subclasses
 * override. Settings and flags live in the manager's upload repository, while selectedFiles, busy
 * and pendingRequest are state of this instance. A view must be attached through attachView or
 * onResult before any callback runs, and onCleared disposes the chains that were added to the
 * composite.
 */
package app.base2;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.account.AccountInfo;
import app.album.AlbumResult;
import net.model.CapabilityState;
import app.data.remote.SingleLoader;
import app.webdav.exception.ServiceUnavailableException;
import app.webdav.exception.UnauthorizedException;
import ui.favorites.FavoritesPresenterApi;
import app.data.FileDataSource;
import app.model3.DrawHistory;
import app.model3.EditHistory;
import app.model3.ImageHistory;
import app.files.preview.ThumbnailSet;
import app.search.model.SyncEntry;
import app.license.ProductInfo;
import app.recentactivity.list.FileSearchPresenter;
import bririvo.ReminderPresenter;
import app.repository.FileDataAccess;
import app.screen.SharedWithMeFragment;
import app.search.SearchFilesPresenter;
import app.search.ui.SearchPresenter;
import sharesearch.ShareSearchPresenter;
import app.util3.FileUtils2;
import app.util3.ViewUtils;
import app.viewer.SearchFilePresenter;
import analytics.BundleParams;
import deeplink.DeepLinkResolver;
import model.Catalog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.selbelor.android.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brivivel.android.data.db.room.model.AlbumFile;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

import org.apache.http.conn.ConnectTimeoutException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFilesPresenter extends ViewModel implements ViewModelContract {
    public static final String TAG = BaseFilesPresenter.class.getSimpleName();
    /**
     * Disposable of the last folder-listing request from prepareOfflineFiles. It is kept so
     * cancelPendingRequest can stop it, and it is also held in subscriptions.
     */
    public Disposable pendingRequest = null;
    /**
     * Guard for clearSelection: while it is set, further calls return at once. Only a failure
     * other than IllegalArgumentException sets it back to false.
     */
    public boolean busy;
    public FileDataAccess manager;
    public final CompositeDisposable subscriptions;
    /**
     * Files gathered for the offline toggle. prepareOfflineFiles and mergeSelectedFiles refill it,
     * syncSelection sends it, and getSelectedFiles hands out this same list, not a copy.
     */
    public ArrayList<OCFile> selectedFiles = new ArrayList<>();
    /**
     * Weak so that the ViewModel, which can outlive a screen, does not keep the view alive;
     * getSelectedItem reads the view through it.
     */
    public WeakReference<MainView> viewRef;

    public BaseFilesPresenter(FileDataAccess manager) {
        this.manager = manager;
        // The composite must exist before any operation adds to it, and registerEventListener
        // reads manager, so manager has to be assigned first.
        this.subscriptions = new CompositeDisposable();
        //Register event listener
        registerEventListener();
    }

    @Override
    public void attachView(MainView viewModel) {
        this.viewRef = new WeakReference<>(viewModel);
    }

    @Override
    public void onCleared() {
        // Disposes each chain held in the composite, so none of them calls back into a view after
        // the ViewModel is cleared.
        subscriptions.dispose();
        super.onCleared();
    }

    @Override
    public FileDataSource getDataSource() {
        return manager.getFileStorage();
    }

    /**
     * Fetches a file by remote path and saves it into the local download state before delivery,
     * then passes it to onFolderCreated. The true flag makes progress show while it runs.
     */
    public void loadFileByPath(String path) {
        runOperation(new SingleLoader() {
            @Override
            public Single getSource() {
                return manager.getFileSyncHelper().getFileByPath(path);
            }

            @Override
            public void deliver(Object result) {
                deliverFile((OCFile) result);
            }

            @Override
            public Object transform(Object state) {
                return prepareFile((OCFile) state);
            }

            public void deliverFile(OCFile file) {
                onFolderCreated(file);
            }

            public OCFile prepareFile(OCFile ugly) {
                manager.getDownloadQueue().getDownloadState().saveFile(ugly);
                return ugly;
            }
        }, true);
    }

    /**
     * Empty hook that receives the file loaded by loadFileByPath; subclasses override it.
     */
    public void onFolderCreated(OCFile file) {
    }

    @Override
    public void hideLoading() {
        // Loads the account settings list, stores its entries as thumbnails through
        // prepareFileSelection, then opens the preview link if one is set. Because map sits before
        // observeOn, that storing runs on the io thread. Progress appears on subscribe and is
        // hidden by either result handler.
        subscriptions.add(manager.getFileSyncHelper().getAccountSettings()
            .map(list -> prepareFileSelection((List) list))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> showLoadingIndicator((Disposable) disposable))
            .subscribe(item -> showTransferOutcome((ThumbnailSet) item), throwable -> showFilesError((Throwable) throwable)));
    }

    private void loadContentFolder() {
        // Reads the maintenance capability state on io and applies it on the main thread.
        // handleOperationError uses this as the fallback for ServiceUnavailableException.
        manager.getFileSyncHelper().getMaintenance()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(folder -> applyLoadResult((CapabilityState) folder),
                        throwable -> showLoadError((Throwable) throwable));
    }

    public void applyLoadResult(CapabilityState state) {
        getSelectedItem().hideProgress();
        // The capability's userDisabled value becomes the stored maintenance flag that refreshView
        // then reads, so the view retries only when it is true.
        manager.getUploadRepository().setMaintenanceOn(state.userDisabled);
        refreshView();
    }

    private void showLoadError(Throwable error) {
        getSelectedItem().hideProgress();
        getSelectedItem().showError((Exception) error);
    }

    /**
     * Logs only the exception message under the getContentFolder tag and shows nothing on screen.
     * prepareOfflineFiles uses it when listing folder contents fails.
     */
    public static void logContentFolderError(Throwable error) {
        FileUtils2.companion.logError(TAG, "getContentFolder()", "HSC getContentFolder: " + error.getMessage());
    }

    @Override
    public Context getContext() {
        return manager.getContext();
    }

    @Override
    public void logEvent(BundleParams params) {
        manager.getThumbnailCache().sendEvent(params);
    }

    /**
     * Acts only on UnauthorizedException or ServiceUnavailableException; other errors are ignored.
     * The capability state is read from the manager on io. handleCapabilityResult then runs on the
     * main thread with that state, or with null when the read fails.
     */
    public void handleAuthFailure(Throwable error) {
        if (error instanceof UnauthorizedException || error instanceof ServiceUnavailableException) {
            Single.create(emitter -> emitCurrentState((SingleEmitter) emitter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(state -> handleCapabilityResult(error, (CapabilityState) state),
                            throwable -> handleCapabilityResult(error, null));
        }
    }

    public final void emitCurrentState(SingleEmitter emitter) {
        // The value from manager.getDatabase() is emitted as is; the subscriber in
        // handleAuthFailure casts it to CapabilityState.
        emitter.onSuccess(manager.getDatabase());
    }

    /**
     * With a state, it applies the state, then clears the selection only for an
     * UnauthorizedException while the user is disabled. Without a state, it clears only for
     * UnauthorizedException. For example, a ServiceUnavailableException with userDisabled true
     * updates maintenance but keeps the selection.
     */
    public final void handleCapabilityResult(Throwable error, CapabilityState state) {
        if (state != null) {
            applyLoadResult(state);
            if (state.userDisabled && error instanceof UnauthorizedException) {
                clearSelection();
            }
        } else if (error instanceof UnauthorizedException) {
            clearSelection();
        }
    }

    /**
     * Splits the folders out of the selection. If there are any, their contents are listed on the
     * computation scheduler and merged through mergeSelectedFiles, which ends in onListUpdated. If
     * there are none, the selection itself becomes selectedFiles and syncSelection runs at once.
     */
    public void prepareOfflineFiles(List<OCFile> selected, boolean enable) {
        final List<OCFile> folders = new ArrayList<>();
        for (OCFile file : selected) {
            if (file.isFolder())
                folders.add(file);
        }
        if (!folders.isEmpty()) {
            // Stored in pendingRequest as well as in the composite, so cancelPendingRequest can
            // dispose just this listing.
            pendingRequest = manager.listFolderContents(folders).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> mergeSelectedFiles(enable, selected, (List<OCFile>) s), throwable -> logContentFolderError((Throwable) throwable));
            subscriptions.add(pendingRequest);
        } else {
            selectedFiles.clear();
            selectedFiles.addAll(selected);
            syncSelection(enable);
        }
    }

    /**
     * The order depends on enable: enabling puts the chosen items before the listed contents, and
     * disabling puts the contents first. For example, selected [A] with contents [a1, a2] gives
     * [A, a1, a2] for enable and [a1, a2, A] for disable. It stops at onListUpdated and does not
     * call syncSelection itself.
     */
    public final void mergeSelectedFiles(boolean enable, List<OCFile> selected, List<OCFile> files) {
        selectedFiles.clear();
        if (enable) {
            selectedFiles.addAll(selected);
            if (files.size() != 0) selectedFiles.addAll(files);
        } else {
            if (files.size() != 0) selectedFiles.addAll(files);
            selectedFiles.addAll(selected);
        }
        onListUpdated(enable);
    }

    /**
     * Empty hook reached after mergeSelectedFiles; subclasses decide whether to sync the merged
     * list.
     */
    public void onListUpdated(boolean enable) {
    }

    /**
     * Sends selectedFiles with the flag to the uploads store on io. Progress shows on subscribe;
     * on completion it hides and onFolderChanged runs. An error only shows its message.
     */
    public void syncSelection(boolean saveSelection) {
        manager.getUploadsStore().setOffline(selectedFiles, saveSelection)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        getSelectedItem().showMessage(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSelectedItem().showProgress();
                    }

                    @Override
                    public void onComplete() {
                        getSelectedItem().hideProgress();
                        onFolderChanged();
                    }
                });
    }

    @Override
    public Account getAccount() {
        return manager.getAccount();
    }

    /**
     * Queues downloads for the given files with the flag false and no progress indicator.
     * Completion calls onFolderChanged, and errors show their message.
     */
    public void downloadFiles(List<OCFile> list) {
        manager.getNotificationHelper().downloadFiles(list, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        getSelectedItem().showMessage(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        onFolderChanged();
                    }
                });
    }

    /**
     * Empty hook run after syncSelection or downloadFiles completes.
     */
    public void onFolderChanged() {
    }

    @Override
    public void onFilesSelected(ArrayList<OCFile> selectedItems, boolean isFavorite) {
        // Copied so that later changes to the caller's list do not alter the list the loader
        // sends.
        List<OCFile> list = new ArrayList<>(selectedItems);
          SingleLoader loader = new SingleLoader() {
            @Override
            public void onStart() {
                // Marks each item with isFavorite through setFolder and saves the list locally;
                // prepareHistory later sets some of them back.
                for (OCFile item : list) {
                    item.setFolder(isFavorite);
                }
                manager.getDownloadQueue().getDownloadState().saveFiles(list);
            }

            @Override
            public Single getSource() {
                return manager.getFileSyncHelper().setFavorites(isFavorite, list);
            }

            @Override
            public void deliver(Object result) {
                deliverHistory((ImageHistory) result);
            }

            @Override
            public Object transform(Object state) {
                return prepareHistory((ImageHistory) state);
            }

            public void deliverHistory(ImageHistory history) {
               onFavoriteChanged(history);
            }

            // Each local id in the result's redo stack that is still stored gets its flag set to
            // the opposite of isFavorite and is saved, which undoes the onStart change for those
            // files. Ids that are not found are skipped. One add or remove event is logged per
            // call, chosen by isFavorite.
            public ImageHistory prepareHistory(ImageHistory state) {
                List<OCFile> files = new ArrayList<>();
                for (Long localId: (List<Long>) state.getRedoStack()) {
                    OCFile file = manager.getDownloadQueue().getDownloadState().getFileById(localId);
                    if(file != null) {
                        file.setFolder(!isFavorite);
                        files.add(file);
                    }
                }
                BundleParams params = null;
                if(isFavorite)
                    params = manager.getThumbnailCache().buildSimpleEvent("Añadir a destacados");
                else
                    params = manager.getThumbnailCache().buildSimpleEvent("Eliminar de destacados");

                saveActivity(params);
                manager.getDownloadQueue().getDownloadState().saveFiles(files);
                return state;
            }
        };
        // The one-argument overload passes false, so no progress indicator shows for this
        // operation.
        runOperation(loader);
    }

    /**
     * Empty hook that receives the favorite result after prepareHistory.
     */
    public void onFavoriteChanged(ImageHistory state) {}

    @Override
    public void onFileRenamed(final OCFile deepLink) {
        // Refreshes the file from the uploads store, with progress shown meanwhile, then hands the
        // refreshed copy to showFile. An error hides the progress and is shown.
        manager.getUploadsStore().refreshFile(deepLink)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<OCFile>() {
                    @Override
                    public void onError(Throwable e) {
                        getSelectedItem().hideProgress();
                        getSelectedItem().showError((Exception) e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSelectedItem().showProgress();
                    }

                    @Override
                    public void onSuccess(OCFile updated) {
                        getSelectedItem().hideProgress();
                        showFile(updated);
                    }
                });
    }

    public void showFile(OCFile deepLink) {
        getSelectedItem().showFile(deepLink);
    }

    @Override
    public void openFolder(final OCFile file) {
        // Same refresh pattern as onFileRenamed, but success opens the photo editor with the
        // refreshed file.
        manager.getUploadsStore().refreshFile(file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<OCFile>() {
                    @Override
                    public void onError(Throwable e) {
                        getSelectedItem().hideProgress();
                        getSelectedItem().showError((Exception) e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSelectedItem().showProgress();
                    }

                    @Override
                    public void onSuccess(OCFile entity) {
                        getSelectedItem().hideProgress();
                        openPhotoEditor(entity);
                    }
                });
    }

    public final void openPhotoEditor(OCFile folder) {
        BundleParams params = new BundleParams("PHOTO_EDITOR");
        params.putString("MIME_TYPE", folder.getMimeType());
        getSelectedItem().openPhotoEditor(folder);
    }

    @Override
    public void refreshView() {
        // Asks the view to retry only when the stored maintenance flag is on; otherwise nothing
        // happens.
        if (manager.getUploadRepository().isMaintenanceOn())
            getSelectedItem().onRetry();
    }

    @Override
    public boolean hasFiles() {
        // Passes isMounting true, so a read-only account shows its alert on each call, not only
        // the first.
        return checkAccountStatus(true);
    }

    /**
     * Returns true to proceed and false to block. For an ACTIVE account the read-only flag is
     * cleared first. Expiry shows the notice and returns true, and a relative quota of 100 or more
     * blocks, showing the storage-full dialog only when a payment status is present. READONLY
     * blocks on every call, and any other status returns true.
     */
    public boolean checkAccountStatus(boolean isMounting) {
        AccountInfo account = getAccountData();
        if (account.getStatus().equals(AccountInfo.AccountStatus.ACTIVE)) {
            if (manager.getUploadRepository().isReadOnly())
                manager.getUploadRepository().setReadOnly(false);
            if (account.isExpired()) {
                getSelectedItem().showAccountNotice(account.getExpirationDate());
                return true;
            } else if (manager.getUploadRepository().getQuotaRelative() >= 100) {
                if (!account.getPaymentStatus().isEmpty())
                    getSelectedItem().showStorageFull();
                return false;
            }
        } else if (account.getStatus().equals(AccountInfo.AccountStatus.READONLY)) {
            boolean showAlert = false;
            // The alert flag is set the first time through. While it stays set, calls with
            // isMounting false skip the alert and just return false.
            if (!manager.getUploadRepository().isReadOnlyAlert()) {
                showAlert = true;
                manager.getUploadRepository().setReadOnlyAlert(true);
            }
            if (isMounting || showAlert) {
                manager.getUploadRepository().setReadOnly(true);
                getSelectedItem().showReadOnlyAlert();
            }
            return false;
        }
        return true;
    }

    public void refreshAccountData() {
        // Releasing the manager is the step taken when a session ends: from verifySession when
        // offline, and after a successful clearSelection.
        manager.release();
    }

    @Override
    public void verifySession() {
        // Acts only when the manager reports it is not online: it releases the manager, closes any
        // dialog and resets the search.
        if (!manager.isOnline()) {
            refreshAccountData();
            getSelectedItem().hideDialog();
            getSelectedItem().resetSearch();
        }
    }

    @Override
    public String getTitle() {
        return manager.getDeviceId();
    }

    @Override
    public boolean isSelectionMode() {
        return manager.getUploadRepository().isSelectionMode();
    }

    @Override
    public AccountInfo getAccountData() {
        // The account data come from manager.getSharesRepository(), so the account checks in
        // checkAccountStatus, isOffline and resetSort all read this object.
        return manager.getSharesRepository();
    }

    /**
     * Returns true in every branch, so its effect is the subscription notice. The support number
     * is read from remote config on each call.
     */
    @Override
    public boolean isOffline() {
        String numberWA = FirebaseRemoteConfig.getInstance().getString("supportNumber");
        AccountInfo account = getAccountData();
        if (account.getStatus().equals(AccountInfo.AccountStatus.ACTIVE)) {
            // For an ACTIVE account the notice needs the carrier string "telmex", auto-renew off
            // and the payment status "INVALID"; the date check below then decides.
            if (account.getCarrier().contentEquals("telmex") && !account.isAutoRenew() && account.getPaymentStatus().contentEquals("INVALID")) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    Date date1 = simpleDateFormat.parse(account.getExpirationDate());
                    Date date2 = new Date();
                    // Milliseconds left until expiry; a past date gives a negative value and shows
                    // nothing. toDays truncates, so 3 days 20 hours counts as 3 and shows the
                    // notice, while 4 days 1 hour counts as 4 and does not.
                    long diff = date1.getTime() - date2.getTime();
                    if (diff > 0) {
                        if (TimeUnit.MILLISECONDS.toDays(diff) <= 3)
                            getSelectedItem().showSubscriptionNotice(account.getDisplayName(), numberWA, false);
                    }
                } catch (Exception e) {
                    // A parse failure, such as a date not in dd/MM/yyyy HH:mm:ss form, is only
                    // logged, and no notice shows.
                    FileUtils2.companion.logInfo(TAG, "verifyTelmexSubscription()", "" + e.getMessage());
                }
            }
        } else if (account.getStatus().equals(AccountInfo.AccountStatus.READONLY)) {
            // A READONLY account on that carrier without auto-renew gets the notice, with the
            // final flag true, on each call and with no date check.
            if (account.getCarrier().contentEquals("telmex") && !account.isAutoRenew()) {
                getSelectedItem().showSubscriptionNotice(account.getDisplayName(), numberWA, true);
            }
        }
        return true;
    }

    @Override
    public boolean isLoading2() {
        ProductInfo product = manager.getFileSyncHelper().getSyncClient();
        if (product.getActive()) {
            int loadsCount = manager.getUploadRepository().getUserQuota();
            String date = manager.getUploadRepository().getGateway();
            String timeZone = manager.getUploadRepository().getSubscriptionRegion();
            // The banner needs the load count to be below the product maximum and both the stored
            // gateway and region to equal the product's exactly. Otherwise the banner flag is
            // cleared and empty texts hide it.
            if (loadsCount < product.getPriority() && date.equals(product.getGateWay()) && timeZone.equals(product.getRegion())) {
                manager.getUploadRepository().setProductBannerVisible(true);
                getSelectedItem().showProductBanner(product.getTitle(), product.getDescription());
                return true;
            } else {
                manager.getUploadRepository().setProductBannerVisible(false);
                getSelectedItem().showProductBanner("", "");
                return false;
            }
        } else {
            manager.getUploadRepository().setProductBannerVisible(false);
            getSelectedItem().showProductBanner("", "");
            return false;
        }

    }

    /**
     * Returns the live list, not a copy, so callers share it with prepareOfflineFiles and
     * syncSelection.
     */
    @Override
    public ArrayList<OCFile> getSelectedFiles() {
        return selectedFiles;
    }

    /** The attached view (the screen), as the presenters of line B read it. */
    public MainView getView() {
        return viewRef.get();
    }

    @Override
    public MainView getSelectedItem() {
        // Returns null after the weakly held view has been collected. It throws if neither
        // attachView nor onResult has run yet, so a view must be stored before any callback reaches
        // it.
        return viewRef.get();
    }

    @Override
    public void resetSort() {
        AccountInfo account = getAccountData();
        // For an eligible account, the first call shows the promo notice and sets the stored flag.
        // While that flag stays set, later calls show the promo banner instead.
        if (isEligibleAccount(account)) {
            if (!manager.getUploadRepository().isUpgradePromotion()) {
                getSelectedItem().showPromoNotice(account.getPromoMessage());
                manager.getUploadRepository().setUpgradePromotion(true);
            } else {
                getSelectedItem().showPromoBanner(account);
            }
        }
    }

    public final boolean isEligibleAccount(AccountInfo account) {
        // An account is eligible only with a non-empty promo code and the promo id 1322. A null
        // code fails the first check before isEmpty is reached.
        return account.getPromoCode() != null && !account.getPromoCode().isEmpty() && account.getPromoId() > 0 && account.getPromoId() == 1322;
    }

    @Override
    public List getItems() {
        return manager.getFolderList();
    }

    @Override
    public SharedPreferences getPreferences() {
        return manager.getUploadRepository().getPrefs();
    }

    public final void registerEventListener() {
        // Registers this presenter with the thumbnail cache through setSectionName. The
        // constructor calls it, so it runs once per instance.
        manager.getThumbnailCache().setSectionName(this);
    }

    public void showFileDetails(OCFile file) {
        getSelectedItem().showFileDetails(file);
    }

    /** The file-actions sheet's "details" (FileActionsBottomSheet.FileActionsHost). */
    public void openFileDetails(OCFile file) {
        // Delegates to showFileDetails, so a subclass that overrides that method changes both
        // entry points.
        showFileDetails(file);
    }

    @Override
    public void saveActivity(BundleParams params) {
        // Makes the same call as logEvent: both send the params through the thumbnail cache.
        manager.getThumbnailCache().sendEvent(params);
    }

    public void onEmptyState() {
    }

    @Override
    public void handleIntent(Intent intent) {
        // Builds a link from the intent, logs its type name and URI, then hands it to onDeepLink,
        // which is empty here for subclasses to override.
        SelbeLorLink deepLink = new DeepLinkResolver()
                .parseIntent(intent)
                .build();
        FileUtils2.companion.logInfo(TAG, "retriveSelbeLorLink()", "SelbeLorLink: getSection:" + deepLink.getType().name() + "\nUri:" + deepLink.getUri());
        onDeepLink(deepLink);
    }

    public void onDeepLink(SelbeLorLink deepLink) {
    }

    @Override
    public int getSortOrder() {
        // Returns the stored sort type as its integer value.
        return manager.getUploadRepository().getSortType().getValue();
    }

    @Override
    public void checkExisting(Long localId, SingleObserver handler) {
        // A file at the root path that carries only the local id is passed to manager.saveFile,
        // which reports to the given handler.
        OCFile file = new OCFile("/");
        file.setLocalId(localId);
        manager.saveFile(file, handler);
    }

    @Override
    public void clearSelection() {
        // The busy check drops repeat calls while a clear is pending. After a success or an
        // IllegalArgumentException busy stays true, so later calls return here.
        if (busy)
            return;
        busy = true;
        SingleObserver<Boolean> obs = new SingleObserver<Boolean>() {

            @Override
            public void onError(Throwable e) {
                // An IllegalArgumentException closes the dialog and resets the search without
                // showing a message.
                if (e instanceof IllegalArgumentException) {
                    getSelectedItem().hideDialog();
                    getSelectedItem().resetSearch();
                } else {
                    getSelectedItem().hideProgress();
                    getSelectedItem().showMessage(e.getMessage());
                    busy = false;
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                getSelectedItem().showProgress();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // On success the manager is released before the view closes its dialog and resets
                // the search.
                refreshAccountData();
                getSelectedItem().hideProgress();
                getSelectedItem().hideDialog();
                getSelectedItem().resetSearch();
            }
        };

        // Runs the manager's files call on io and reports to the observer above on the main
        // thread.
        manager.getFilesObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(obs);
    }

    @Override
    public void deleteFiles(ArrayList<OCFile> files) {
        // Copied for the same reason as in onFilesSelected.
        List<OCFile> list = new ArrayList<>(files);
         SingleLoader loader = new SingleLoader() {
            @Override
            public Single getSource() {
                return manager.getFileSyncHelper().deleteFiles(list);
            }

            @Override
            public void deliver(Object result) {
                deliverHistory((EditHistory) result);
            }

            @Override
            public Object transform(Object state) {
                return removeFiles((EditHistory) state);
            }

            public void deliverHistory(EditHistory history) {
                onFilesRemoved(history);
            }

            // For each local id in the result's redo stack that is found in local state, logs a
            // delete event and collects the file. The offline copies of the collected files are
            // then deleted, and ids that are not found are skipped.
            public EditHistory removeFiles(EditHistory state) {
                List<OCFile> files = new ArrayList<>();
                for (Long localId : (List<Long>) state.getRedoStack()) {
                    OCFile file = manager.getDownloadQueue().getDownloadState().getFileById(localId);
                    if (file != null) {
                        BundleParams params = manager.getThumbnailCache().buildArchiveEvent("Eliminar", file);
                        saveActivity(params);
                        files.add(file);
                    }
                }
                manager.getUploadsStore().deleteOfflineFiles(files);
                return state;
            }
        };

        // The true flag shows progress while the delete runs.
        runOperation(loader, true);
    }

    /**
     * Disposes the stored listing and removes it from the composite. If no listing was ever
     * started, it does nothing.
     */
    public void cancelPendingRequest() {
        if (pendingRequest != null) {
            pendingRequest.dispose();
            subscriptions.delete(pendingRequest);
        }
    }

    public void runOperation(SingleLoader loader) {
        runOperation(loader, false);
    }

    /**
     * Adds the chain to subscriptions so onCleared can dispose it. The loader's Single is
     * subscribed on io and observed on the main thread. Success hides progress and calls the
     * loader's deliver, and errors go to handleOperationError.
     */
    public void runOperation(SingleLoader loader, boolean noLoading) {
        subscriptions.add(loader.toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> maybeShowLoading(noLoading, disposable))
                .subscribe(result -> onOperationSuccess(loader, result), error -> handleOperationError(error)));
    }

    public final void maybeShowLoading(boolean noLoading, Object disposable) {
        // Progress shows only when noLoading is true. runOperation(loader) passes false and shows
        // none, while the calls that pass true show it.
        if (!noLoading)
            return;
        getSelectedItem().showProgress();
    }

    public final void onOperationSuccess(SingleLoader loader, Object result) {
        getSelectedItem().hideProgress();
        loader.deliver(result);
    }

    /**
     * A ServiceUnavailableException triggers loadContentFolder, whose handlers hide the progress
     * later. Any other error hides it now and is shown, cast to Exception.
     */
    public final void handleOperationError(Object error) {
        if (error instanceof ServiceUnavailableException)
            loadContentFolder();
        else {
            getSelectedItem().hideProgress();
            getSelectedItem().showError((Exception) error);
        }
    }

    public long getCurrentFolderId() {
        return 0L;
    }

    /*** SORT AND FILTERS ***/
    @Override
    public long getFolderId() {
        return manager.getUploadRepository().getFolderId();
    }

    @Override
    public void setFolderId(long id) {
        manager.getUploadRepository().setFolderId(id);
    }

    @Override
    public int getViewMode() {
        // Returns 1 for grid view and 0 for list view.
        return manager.getUploadRepository().isGridView() ? 1 : 0;
    }

    /**
     * Reads the stored file set on io and, on the main thread, opens its small thumbnail link if
     * one is set. refreshRootFolder and refreshFavorites do the same with the large and medium
     * links.
     */
    public void refreshCurrentFolder2() {
        Single.create(emitter -> fetchCurrentFolder((SingleEmitter) emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(rootFolder -> showCurrentFolder((ThumbnailSet) rootFolder));
    }

    public final void fetchCurrentFolder(SingleEmitter emitter) {
        emitter.onSuccess(manager.getDownloadQueue().getFileSet());
    }

    public final void showCurrentFolder(ThumbnailSet selection) {
        if (selection.getSmallThumb() != null) {
            getSelectedItem().openExternalLink(selection.getSmallThumb());
        }
    }

    public void refreshRootFolder() {
        Single.create(emitter -> fetchRootFolder((SingleEmitter) emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(rootFolder -> showRootFolder((ThumbnailSet) rootFolder));
    }

    public final void fetchRootFolder(SingleEmitter emitter) {
        emitter.onSuccess(manager.getDownloadQueue().getFileSet());
    }

    public final void showRootFolder(ThumbnailSet selection) {
        if (selection.getLargeThumb() != null) {
            getSelectedItem().openExternalLink(selection.getLargeThumb());
        }
    }

    public void refreshFavorites() {
        Single.create(emitter -> fetchFavorites((SingleEmitter) emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(rootFolder -> showEditResult((ThumbnailSet) rootFolder));
    }

    public final void fetchFavorites(SingleEmitter emitter) {
        emitter.onSuccess(manager.getDownloadQueue().getFileSet());
    }

    public final void showEditResult(ThumbnailSet selection) {
        if (selection.getMediumThumb() != null) {
            getSelectedItem().openExternalLink(selection.getMediumThumb());
        }
    }

    /**
     * Saves the entries as thumbnails, then reads back the stored file set that hideLoading
     * receives.
     */
    public final ThumbnailSet prepareFileSelection(List<SyncEntry> list) {
        manager.getDownloadQueue().saveThumbnails(list);
        return manager.getDownloadQueue().getFileSet();
    }

    public boolean isNameTaken(final String search) {
        // Asks the download queue whether the given path is already stored.
        return manager.getDownloadQueue().hasFilePath(search);
    }

    @Override
    public void onFileAdded(OCFile file) {
        // Same refresh pattern; success shows the added file before hiding progress.
        manager.getUploadsStore().refreshFile(file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<OCFile>() {
                    @Override
                    public void onError(Throwable e) {
                        getSelectedItem().hideProgress();
                        getSelectedItem().showError((Exception) e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSelectedItem().showProgress();
                    }

                    @Override
                    public void onSuccess(OCFile entity) {
                        getSelectedItem().showAddedFile(entity);
                        getSelectedItem().hideProgress();
                    }
                });
    }

    public final void showLoadingIndicator(Disposable disposable) {
        getSelectedItem().showProgress();
    }

    /**
     * Hides progress first, then opens the preview thumbnail link only when one is set.
     */
    public final void showTransferOutcome(ThumbnailSet selection) {
        getSelectedItem().hideProgress();
        if (selection.getPreviewThumb() != null) {
            getSelectedItem().openExternalLink(selection.getPreviewThumb());
        }
    }

    public final void showFilesError(Throwable ex) {
        getSelectedItem().hideProgress();
        getSelectedItem().showError((Exception) ex);
    }

    /*** FILE OPERATIONS ***/
    public void createLink(OCFile file) {
        // Progress shows on subscribe. On success a non-empty owner id is passed to shareViaLink,
        // and a null or empty one ends quietly.
        manager.refreshFile(file, new SingleObserver<OCFile>() {
            @Override
            public void onError(Throwable t) {
                getSelectedItem().hideProgress();
                Class<? extends Throwable> exType = t.getClass();
                // The exact class is compared, so a subclass of one of these exceptions gets the
                // plain message instead of the no-connection screen.
                if (exType == UnknownHostException.class || exType == SocketTimeoutException.class
                        || exType == ConnectException.class || exType == ConnectTimeoutException.class) {
                    getSelectedItem().showNoConnection(R.string.auth_no_net_conn_title);
                } else {
                    getSelectedItem().showMessage(t.getMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                getSelectedItem().showProgress();
            }

            @Override
            public void onSuccess(OCFile folder) {
                getSelectedItem().hideProgress();
                if (folder.getOwnerId() != null && !folder.getOwnerId().isEmpty()) {
                    shareViaLink(folder.getOwnerId());
                }
            }
        });
    }

    public void shareViaLink(String owner) {
        // Starts a share chooser built by ViewUtils from the package name, the section title and
        // the owner id. Android needs FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
        // context that is not an activity, and getContext returns the manager's context.
        getContext().startActivity(ViewUtils.createShareIntent(
                getContext(),
                getContext().getPackageName(),
                getContext().getString(R.string.share_via_link_section_title),
                owner)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Sends the items to the helper's copyFiles with conflict handling off and logs one copy
     * event. An empty archived list in the result goes to onCopyComplete; otherwise those entries
     * go to onFilesCopied with removeOriginals false.
     */
    @Override
    public void moveFiles(ArrayList<OCFile> selectedItems, OCFile destination) {
        List<OCFile> list = new ArrayList<>(selectedItems);
        SingleLoader loader = new SingleLoader() {
            @Override
            public Single getSource() {
                return manager.getFileSyncHelper().copyFiles(destination, list, false);
            }

            @Override
            public void deliver(Object result) {
                deliverCatalog((Catalog) result);
            }

            @Override
            public Object transform(Object state) {
                return prepareCatalog((Catalog) state);
            }

            public void deliverCatalog(Catalog catalog) {
                if (catalog.getArchived().isEmpty())
                    onCopyComplete(catalog);
                else {
                    onFilesCopied(catalog.getArchived(), false, destination);
                }
            }

            public Catalog prepareCatalog(Catalog state) {
                BundleParams params = manager.getThumbnailCache().buildSimpleEvent("Copiar");
                saveActivity(params);
                return state;
            }
        };

        runOperation(loader, true);
    }
    /**
     * Takes local ids, loads the matching files inside getSource, and copies them with the
     * caller's conflict flag. The result always goes to onCopyComplete.
     */
    @Override
    public void onCopy(long[] ids, boolean resolveConflict0, OCFile destination) {
        SingleLoader loader = new SingleLoader() {
            @Override
            public Single getSource() {
                List<OCFile> list = manager.getDownloadQueue().getDownloadState().getFilesByIds(com.google.common.primitives.Longs.asList(ids));
                return manager.getFileSyncHelper().copyFiles(destination, list, resolveConflict0);
            }

            @Override
            public void deliver(Object result) {
                deliverCatalog((Catalog) result);
            }

            @Override
            public Object transform(Object state) {
                return prepareCatalog((Catalog) state);
            }

            public void deliverCatalog(Catalog catalog){
                onCopyComplete(catalog);
            }

            public Catalog prepareCatalog(Catalog state) {
                BundleParams params = manager.getThumbnailCache().buildSimpleEvent("Copiar");
                saveActivity(params);
                return state;
            }
        };

        runOperation(loader, true);
    }

    /**
     * Sends the items to the helper's moveFiles with conflict handling off. An empty
     * discarded-states list leads to onFilesMoved, and a non-empty one goes to onFilesCopied with
     * removeOriginals true.
     */
    @Override
    public void copyFiles(ArrayList<OCFile> selectedItems, OCFile destination) {
        List<OCFile> list = new ArrayList<>(selectedItems);
        SingleLoader loader = new SingleLoader() {
            @Override
            public Single getSource() {
                return manager.getFileSyncHelper().moveFiles(destination, list, false);
            }

            @Override
            public void deliver(Object result) {
                deliverDraw((DrawHistory) result);
            }

            @Override
            public Object transform(Object state) {
                return prepareDraw((DrawHistory) state);
            }

            public void deliverDraw(DrawHistory draw){
                    if (draw.getDiscardedStates().isEmpty())
                        onFilesMoved(draw);
                    else {
                        onFilesCopied(draw.getDiscardedStates(), true, destination);
                    }
            }

            public DrawHistory prepareDraw(DrawHistory state) {
                // For each id in the result's past states, the local records follow the move. A
                // folder is moved to a new entry with the same remote path and the destination as
                // parent. A file gets the destination as parent and an empty storage path, then is
                // updated. A move event is logged per id.
                for (Long localId : (List<Long>) state.getPastStates()) {
                    OCFile file = manager.getDownloadQueue().getDownloadState().getFileById(localId);
                    if (file.isFolder()) {
                        OCFile target = new OCFile(file.getRemotePath());
                        target.setParentPath(destination.getRemotePath());
                        manager.getDownloadQueue().getDownloadState().moveFile(file, target);
                    } else {
                        file.setParentPath(destination.getRemotePath());
                        file.setStoragePath("");
                        manager.getDownloadQueue().getDownloadState().updateFile(file);
                    }
                    BundleParams params = manager.getThumbnailCache().buildSimpleEvent("Mover");
                    saveActivity(params);
                }
                return state;
            }
        };

        runOperation(loader, true);
    }

    /**
     * Refresh pattern; success starts the download of the refreshed file.
     */
    @Override
    public void downloadFile(OCFile file) {
        manager.getUploadsStore().refreshFile(file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<OCFile>() {
                    @Override
                    public void onError(Throwable e) {
                        getSelectedItem().hideProgress();
                        getSelectedItem().showError((Exception) e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSelectedItem().showProgress();
                    }

                    @Override
                    public void onSuccess(OCFile entity) {
                        getSelectedItem().hideProgress();
                        getSelectedItem().startDownload(entity);
                    }
                });
    }

    /**
     * Empty hooks for copy and move results; subclasses override them.
     */
    public void onCopyComplete( Catalog catalog) {}

    public void onFilesCopied( List transfers, boolean removeOriginals, OCFile destination) {}

    public void onFilesMoved(DrawHistory state) {}

    /**
     * Moves files given by local ids with the caller's conflict flag. It logs one move event,
     * always delivers to onFilesMoved, and changes no local records here.
     */
    @Override
    public void onMove(long[] ids, boolean resolveConflict, OCFile destination) {
        SingleLoader loader = new SingleLoader() {
            @Override
            public Single getSource() {
                List<OCFile> list = manager.getDownloadQueue().getDownloadState().getFilesByIds(com.google.common.primitives.Longs.asList(ids));
                return manager.getFileSyncHelper().moveFiles(destination, list, resolveConflict);
            }

            @Override
            public void deliver(Object result) {
                deliverDraw((DrawHistory) result);
            }

            @Override
            public Object transform(Object state) {
                return prepareDraw((DrawHistory) state);
            }

            public void deliverDraw(DrawHistory draw) {
                onFilesMoved(draw);
            }

            public DrawHistory prepareDraw(DrawHistory state) {
                BundleParams params = manager.getThumbnailCache().buildSimpleEvent("Mover");
                saveActivity(params);
                return state;
            }
        };

        runOperation(loader, true);
    }

    public void setWallpaper(OCFile file) {
        // Refresh pattern; success applies the refreshed file as wallpaper.
        manager.getUploadsStore().refreshFile(file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<OCFile>() {
                    @Override
                    public void onError(Throwable e) {
                        getSelectedItem().hideProgress();
                        getSelectedItem().showError((Exception) e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSelectedItem().showProgress();
                    }

                    @Override
                    public void onSuccess(OCFile entity) {
                        getSelectedItem().hideProgress();
                        getSelectedItem().applyWallpaper(entity);
                    }
                });
    }

    public void onFileChanged(OCFile file) {
    }

    /**
     * Toggles a leading dot in the name, then renames through onRenameConfirmed without the option
     * event. For example, "notes.txt" becomes ".notes.txt" and logs the hide event, while
     * ".notes.txt" becomes "notes.txt" and logs the show event.
     */
    public void setHidden(OCFile file) {
        String fileName;
        if (!file.getFileName().startsWith(".")) {
            fileName = "." + file.getFileName();
        } else {
            // replaceFirst takes a regex, and "." matches any character. This branch only runs for
            // names that start with a dot, so the character removed is that dot.
            fileName = file.getFileName().replaceFirst(".", "");
        }

        BundleParams event = manager.getThumbnailCache().buildSimpleEvent(fileName.charAt(0) == '.' ? "Ocultar elemento" : "Mostrar elemento");
        logEvent(event);
        onRenameConfirmed(file, fileName, false, "");
    }

    @Override
    public void onError(int res) {
        getSelectedItem().onError(res);
    }

    @Override
    public void showErrorMessage(int res) {
        getSelectedItem().showErrorMessage(res);
    }

    public void onFilesRemoved(EditHistory history) {}

    public void onAlbumRemoved(AlbumResult state) {
    }

    /**
     * Sends the local ids of the given items to updateAlbumFiles for the album. prepareResult then
     * deletes the matching album-file rows through the DAO, and the result reaches onAlbumRemoved,
     * with progress shown meanwhile.
     */
    public void removeFromAlbum(long albumId, List<OCFile> items) {
        List<OCFile> list = new ArrayList<>(items);
        SingleLoader loader = new SingleLoader() {
            @Override
            public Single getSource() {
                List<Long> localIds = new ArrayList<>();
                for(OCFile entity : list){
                    localIds.add(entity.getLocalId());
                }
                return manager.getFileSyncHelper().updateAlbumFiles(albumId, localIds);
            }

            @Override
            public void deliver(Object result) {
                deliverResult((AlbumResult) result);
            }

            @Override
            public Object transform(Object state) {
                return prepareResult((AlbumResult) state);
            }

            public void deliverResult(AlbumResult result){
                onAlbumRemoved(result);
            }

            public AlbumResult prepareResult(AlbumResult state) {
                List<OCFile> relatedFiles = new ArrayList<>();
                for (Long localId: (List<Long>) state.getFileIds()) {
                    for (AlbumFile albumFile : (List<AlbumFile>) manager.getDownloadManager().getAlbumFileDao().getAlbumFiles(albumId, state.getFileIds()))
                        manager.getDownloadManager().getAlbumFileDao().deleteAlbumFile(albumFile);
                }
                manager.getUploadsStore().deleteOfflineFiles(relatedFiles);
                return state;
            }
        };

        runOperation(loader, true);
    }

    /**
     * When isOption is set, an extra rename event naming the section is logged. The rename is sent
     * as a move from the old entry to a new one at the same remote path that carries the new name.
     */
    public void onRenameConfirmed(OCFile old, String name, boolean isOption, String section) {
        if(isOption){
            logEvent(new BundleParams("Archivos", section, "Renombrar"));
        }
        OCFile ugly = new OCFile(old.getRemotePath());
        ugly.setFileName(name);

        SingleLoader loader = new SingleLoader() {
            @Override
            public Single getSource() {
                return manager.getFileSyncHelper().moveFile(old,ugly);
            }

            @Override
            public void deliver(Object result) {
                deliverFile((OCFile) result);
            }

            @Override
            public Object transform(Object state) {
                return prepareFile((OCFile) state);
            }

            public void deliverFile(OCFile file){
                onFileChanged(file);
            }

            public OCFile prepareFile(OCFile ugly){
                // A folder is moved to the new entry in local state, while a file is renamed in
                // place and updated. The new entry, not the old one, is returned and reaches
                // onFileChanged.
                if(old.isFolder()) {
                    manager.getDownloadQueue().getDownloadState().moveFile(old, ugly);
                }else{
                    old.setFileName(ugly.getFileName());
                    manager.getDownloadQueue().getDownloadState().updateFile(old);
                }
                return ugly;
            }
        };

        runOperation(loader, true);

    }

    /**
     * Lets a generic caller attach the view; the cast fails for anything that is not a MainView.
     */
    @Override
    public void onResult(Object view){
        attachView((MainView) view);
    }

    /**
     * The checks run in order and the first match wins, so a presenter matching several types gets
     * the earliest label, and one matching none gets the menu label. setOffline uses the returned
     * label in its event.
     */
    public final String getSectionTitle(BaseFilesPresenter presenter) {

        if(presenter instanceof ReminderPresenter){
            return "Archivos";
        }

        if(presenter instanceof FileSearchPresenter){
            return "Inicio";
        }

        if(presenter instanceof SearchPresenter){
            return "Galería";
        }

        if(presenter instanceof SearchFilePresenter){
            return "Visor de archivos";
        }

        if(presenter instanceof SearchFilesPresenter){
            return "Búsqueda";
        }
        if(presenter instanceof FavoritesPresenterApi){
            return "Destacados";
        }

        if(presenter instanceof ShareSearchPresenter){
            return "Compartidos";
        }

        if(presenter instanceof SharedWithMeFragment){
            return "Compartidos conmigo";
        }

        return "Secciones Menú";
    }

    public void setOffline(List<OCFile> files, boolean enable) {
        // Logs the enable or disable event with the section label, empties selectedFiles, then
        // hands the files to prepareOfflineFiles.
        logEvent(new BundleParams("Archivos", getSectionTitle(this), enable ? "Habilitar sin conexión" : "Deshabilitar sin conexión"));
        selectedFiles.clear();
        prepareOfflineFiles(files,enable);
    }
}
