/*
 * Presenter base class that runs file actions (favorite, delete, rename, create folder, move,
 * copy, download and open) and account checks (subscription state, payment notice, verification
 * prompt, logout) for a bottom-sheet view. Each network file action is wrapped in an AsyncFetcher
 * and run through executeNetworkOperation. That method shows and hides loading and hands the
 * result to the fetcher's store, which calls an empty success hook that subclasses override. Every
 * step reads and writes local state through dataManager and reaches the UI through getView().
 * onAttach must run before any method that touches the view.
 */
package app.ui.mvvm;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import androidx.lifecycle.ViewModel;

import app.webdav.exception.UnauthorizedException;
import app.sticker.StickerGroup;
import app.photoeditor.EditResultListener;
import app.data.resource.AsyncFetcher;
import subscription.AccountPlan;
import subscription.AccountPlan.AccountStatus;
import app.data.di.AppDataComponent;
import app.media.BundleParams;
import app.files.preview.ThumbnailSet;
import app.deeplink.DeepLinkParser;
import app.api.model.trash.TrashIds;
import app.api.model.ids.IdChanges;
import app.api.model.ids.IdSelection;
import app.api.model.ids.IdGroups;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class FileActionsPresenter<V extends BottomSheetView>
    extends ViewModel implements FileViewModel<V> {

  public static final String TAG = FileActionsPresenter.class.getName();

  /**
   * Single gateway to the remote repository, the file DAO and preferences, authenticator
   * analytics, permissions and account data; every action here delegates to it.
   */
  public AppDataComponent dataManager;

  /**
   * Collects the subscriptions made by executeNetworkOperation and showUpgradePlan so that
   * onCleared can dispose of them together.
   */
  public final CompositeDisposable compositeDisposable;

  /**
   * Held weakly so the presenter does not keep a destroyed view alive; it stays null until
   * onAttach runs.
   */
  private WeakReference<V> mView;

  /**
   * Stops repeated closeSession calls, for example from several UnauthorizedException errors at
   * once, from starting parallel logouts; only a failed logout clears it again.
   */
  private boolean isClosingSession;

  /**
   * Registers this instance as the analytics section while it is being built, so dataManager must
   * be usable before setSectionForAnalytics runs.
   */
  public FileActionsPresenter(AppDataComponent dataManager) {
    this.dataManager = dataManager;
    this.compositeDisposable = new CompositeDisposable();
    setSectionForAnalytics();
  }

  /**
   * Disposes of the pending subscriptions before the parent clears, so late results never reach a
   * view that is gone.
   */
  @Override public void onCleared() {
    compositeDisposable.dispose();
    super.onCleared();
  }

  /**
   * Only an UnauthorizedException has an effect, which is to log out; every other error is ignored
   * here.
   */
  public void onError(Throwable exception) {
    if (exception instanceof UnauthorizedException) {
      closeSession();
    }
  }

  /**
   * The full payment-verification dialog is shown once, guarded by a flag kept in the dispatcher;
   * on later calls that still qualify, only the snackbar appears.
   */
  @Override public void verifyPaymentClaroPay() {
    AccountPlan subscriptionInfo = getSubscription();
    if (mustShowPaymentClaroPay(subscriptionInfo)) {
      boolean claroPayAlreadyNotified =
          dataManager.getDispatcher().isPayDialogShown();
      if (!claroPayAlreadyNotified) {
        getView().showVerifyClaroPay(subscriptionInfo.getPaymentInfo());
        dataManager.getDispatcher()
            .setPayDialogShown(true);
      } else {
        getView().showClaroPaySnackbar(subscriptionInfo);
      }
    }
  }

  /**
   * Passes true, so a read-only account sees the read-only notice on every call, not only the
   * first time.
   */
  @Override public boolean verifySubscription() {
    return verifySubscription(true);
  }

  /**
   * Returns false when the user should be stopped: an active account whose used space is 100% or
   * more, or any read-only account. An active account that is pending cancellation only gets the
   * expiry notice and returns true, as do other statuses.
   */
  public boolean verifySubscription(boolean showPlannedMaintenance) {
    boolean isSubscriptionTime = true;
    boolean setAsNotified = true;

    AccountPlan accountPlan = getSubscription();

    // Pending cancellation is checked first, so an account that is both pending cancellation and
    // at 100% usage sees only the expiry notice and is not blocked.
    if (accountPlan.getStatus()
        .equals(AccountStatus.ACTIVE)) {
      if (accountPlan.isEnabled()) {
        getView().showTimeToCancel(accountPlan.getAccountId());
      } else if (dataManager.getDispatcher()
          .getQuotaRelative()
          >= 100) {
        getView().showUpgradePlan();
        isSubscriptionTime = false;
      }
    } else if (accountPlan.getStatus()
        .equals(AccountStatus.READONLY)) {
      boolean alreadyNotified =
          dataManager.getDispatcher()
              .isReadOnlyAlert();
      // The first read-only check records the notified flag; later checks leave it set and clear
      // setAsNotified.
      if (!alreadyNotified) {
        dataManager.getDispatcher()
            .setReadOnlyAlert(true);
      } else {
        setAsNotified = false;
      }
      // With showPlannedMaintenance false, an account that was already notified returns false
      // without any dialog; the first call always shows it.
      if (showPlannedMaintenance || setAsNotified) {
        getView().showReadOnly();
      }
      isSubscriptionTime = false;
    }
    return isSubscriptionTime;
  }

  /**
   * Prompts an active or read-only account whose affiliation matches and which is not yet
   * verified. Read-only accounts are always prompted with the blocking flag true. Active accounts
   * are prompted only when their validation status is INVALID and they are close to expiry. The
   * method always returns true, so callers never use it as a gate.
   */
  @Override public boolean verifyTelmexSubscription() {
    // Remote Config value that is passed through to the verification view as its link argument.
    String linkUtm = FirebaseRemoteConfig.getInstance()
        .getString("supportNumber");

    AccountPlan accountPlan = getSubscription();

    if (accountPlan.getStatus()
        .equals(AccountStatus.ACTIVE)) {
      if (accountPlan.getContactEmail()
          .contentEquals("telmex")
          && !accountPlan.isAutoRenew()) {
        if (accountPlan.getPlanCode()
            .contentEquals("INVALID")) {
          try {

            // The expiration date must match this pattern; a parse failure falls to the catch
            // block and no prompt is shown.
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date expDate = sdf.parse(accountPlan.getAccountId());
            Date currentDate = new Date();
            long diff = expDate.getTime() - currentDate.getTime();
            // toDays truncates, so 3 days 20 hours left gives 3 and prompts, while 4 days 1 hour
            // left gives 4 and does not.
            long days = TimeUnit.MILLISECONDS.toDays(diff);
            // diff > 0 excludes dates already past, which would otherwise give zero or negative
            // days and pass the days <= 3 test.
            if (diff > 0 && days <= 3) {
              getView().showVerifyTelmex(accountPlan.getPlanLabel(), linkUtm, false);
            }
          } catch (Exception e) {
            Log.e(TAG, e.getMessage());
          }
        }
      }
    } else if (accountPlan.getStatus()
        .equals(AccountStatus.READONLY)) {
      if (accountPlan.getContactEmail()
          .contentEquals("telmex")
          && !accountPlan.isAutoRenew()) {
        getView().showVerifyTelmex(accountPlan.getPlanLabel(), linkUtm, true);
      }
    }

    return true;
  }

  /**
   * Parses a yyyy-MM-dd string, adds 30 calendar days with rollover through Calendar, and formats
   * the result as dd/MM/yyyy. Day 15 of a 31-day month, for example, becomes day 14 of the next
   * month. On a parse failure it returns an empty string.
   */
  public String setLimitDatePlusThirtyDays(String expDate) {
    String datePlusThirtyDays = "";
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      Calendar cal = Calendar.getInstance();
      cal.setTime(sdf.parse(expDate));
      cal.add(Calendar.DATE, 30);
      Date fecha = cal.getTime();
      SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
      datePlusThirtyDays = sdf1.format(fecha);
    } catch (ParseException e) {
      if (e.getMessage() != null) {
        Log.e(TAG, e.getMessage());
      }
    }
    return datePlusThirtyDays;
  }

  /**
   * Wraps the id in a new OCFile at the root path and hands it, with the caller's observer, to
   * dataManager.moveFile; the result arrives only through that observer.
   */
  @Override public void getOCFileById(Long localId, SingleObserver<OCFile> observer) {
    OCFile file = new OCFile("/");
    file.setFileId(localId);
    dataManager.moveFile(file, observer);
  }

  /**
   * Parses the incoming intent into a link object, logs its section type and uri, then passes it
   * to openSelbeLorLink, which is empty here and left for subclasses.
   */
  @Override public void retriveSelbeLorLink(Intent intentSelbeLorLink) {
    DeepLinkParser dr = new DeepLinkParser();
    dr.parseIntent(intentSelbeLorLink);
    SelbeLorLink cd = dr.build();
    Log.i("SelbeLorLink", "Section:" + cd.getType()
        .name() + " Uri:" + cd.getUri());

    openSelbeLorLink(cd);
  }

  /**
   * The loading indicator appears as soon as the logout call is subscribed.
   */
  @Override public void closeSession() {
    if (isClosingSession) return;
    this.isClosingSession = true;
    dataManager.closeSession()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<Boolean>() {
          @Override public void onSubscribe(Disposable CompletableObserver) {
            getView().showLoading();
          }

          // The widget is refreshed and shortcuts are removed before navigating to the splash
          // screen; isClosingSession stays true because the session is gone.
          @Override public void onSuccess(Boolean success) {
            refreshWidget();
            getView().hideLoading();
            getView().removeShortcuts();
            getView().goToSplash();
          }

          @Override public void onError(Throwable throwable) {
            getView().hideLoading();
            getView().onError(throwable.getMessage());
            // Resetting the flag only on failure lets the user try to log out again.
            isClosingSession = false;
          }
        });
  }

  public void refreshWidget() {
    dataManager.refreshWidget();
  }

  /* COMMON FILE ACTIONS */
  @Override public void setFavorite(final ArrayList<OCFile> selectedElements,
      final boolean addFav) {

    //changes in UI as soon as possible
    final List<OCFile> sel = new ArrayList<>(selectedElements);

    // Runs without the loading indicator (the one-argument overload), because onStart already
    // applies the favorite state locally.
    executeNetworkOperation(new AsyncFetcher<IdSelection>() {

      // Updates the local rows right away so the UI reflects the new state before the server
      // answers.
      @Override public void onStart() {
        for (OCFile temp : sel) {
          temp.setKeptOffline(addFav);
        }
        dataManager.getLogger()
            .getDownloadState()
            .updateFiles(sel);
      }

      @Override public Single<IdSelection> createObservable() {

        return dataManager.getRemoteDataSource().setFavorite(addFav, sel);
      }

      @Override public void store(IdSelection data) {
        onFavoriteSuccess(data);
      }

      // Updates local rows for the folder ids the server returns, skipping any id with no local
      // row, and logs one analytics event per call.
      @Override public IdSelection process(IdSelection ids) {
        List<OCFile> offlineFiles = new ArrayList<>();

        for (Long id : ids.getFolderIds()) {

          OCFile ocFile = dataManager.getLogger()
              .getDownloadState()
              .getFileById(id);

          if (ocFile != null) {
            ocFile.setKeptOffline(!addFav);
            offlineFiles.add(ocFile);
          }
        }

        BundleParams params = dataManager.getAuthenticator()
            .createEvent("A\u00f1adir a favoritos");
        logFirebaseEvent(params);

        dataManager.getLogger().getDownloadState().updateFiles(offlineFiles);

        return ids;
      }
    });
  }

  /**
   * Shows loading. The caller's list is copied so later changes to it do not affect the request.
   */
  @Override public void removeFiles(ArrayList<OCFile> filesToRemove) {

    final List<OCFile> files = new ArrayList<>(filesToRemove);

    executeNetworkOperation(new AsyncFetcher<IdChanges>() {

      @Override public Single<IdChanges> createObservable() {

        return dataManager.getRemoteDataSource()
            .fetchChanges(files);
      }

      @Override public void store(IdChanges data) {
        onDeleteSuccess(data);
      }

      // For each removed id that still has a local row, logs a delete event, then removes the
      // local copies of those files together; ids with no local row are skipped.
      @Override public IdChanges process(IdChanges idChanges) {

        List<OCFile> offlineFiles = new ArrayList<>();

        for (Long id : idChanges.getRemovedIds()) {

          OCFile ocFile = dataManager.getLogger()
              .getDownloadState()
              .getFileById(id);

          if (ocFile != null) {
            BundleParams params = dataManager.getAuthenticator()
                .createFileEvent("Eliminar", ocFile);
            logFirebaseEvent(params);
            offlineFiles.add(ocFile);
          }
        }

        dataManager.getPermissions()
            .deleteOfflineFiles(offlineFiles);

        return idChanges;
      }
    }, true);
  }

  public void renameFiles(final OCFile sel, final String newFileName) {

    // The rename target keeps the remote path of the source and only carries the new name; the
    // repository works out the final result.
    final OCFile target = new OCFile(sel.getRemotePath());
    target.setFileName(newFileName);

    executeNetworkOperation(new AsyncFetcher<OCFile>() {
      @Override public Single<OCFile> createObservable() {
        return dataManager.getRemoteDataSource()
            .moveFile(sel, target);
      }

      @Override public void store(OCFile data) {
        onRenameSuccess(data);
      }

      // A folder goes through updateFolder with the old and new records, since its children's
      // paths depend on it; a plain file only takes the server's returned name and is saved.
      @Override public OCFile process(OCFile ocFile) {

        if (sel.isFolder()) {
          dataManager.getLogger()
              .getDownloadState()
              .moveFile(sel, ocFile);
        } else {
          sel.setFileName(ocFile.getFileName());
          dataManager.getLogger()
              .getDownloadState()
              .updateFile(sel);
        }

        BundleParams params = dataManager.getAuthenticator()
            .createEvent("Cambiar nombre");
        logFirebaseEvent(params);

        return ocFile;
      }
    }, true);
  }

  /**
   * The folder the server creates is inserted into the local DAO before onCreateFolderSuccess
   * runs, so the hook can read it back locally.
   */
  public void createFolder(final String path) {

    executeNetworkOperation(new AsyncFetcher<OCFile>() {
      @Override public Single<OCFile> createObservable() {
        return dataManager.getRemoteDataSource()
            .getFileByPath(path);
      }

      @Override public void store(OCFile data) {
        onCreateFolderSuccess(data);
      }

      @Override public OCFile process(OCFile res) {

        dataManager.getLogger()
            .getDownloadState()
            .insertFile(res);

        return res;
      }
    }, true);
  }

  /**
   * Overload driven by local ids and an explicit overwrite flag, used to retry a move after
   * conflicts; it does not check for archived conflicts.
   */
  @Override public void moveFiles(long[] sel, boolean overwrite, OCFile targetFolder) {

    executeNetworkOperation(new AsyncFetcher<IdGroups>() {

      @Override public Single<IdGroups> createObservable() {

        // Local rows are looked up inside createObservable, so they reflect the DAO state at the
        // moment the operation is built.
        List<OCFile> sources =
            dataManager.getLogger()
                .getDownloadState()
                .getFilesByIds(com.google.common.primitives.Longs.asList(sel));

        return dataManager.getRemoteDataSource()
            .getSharesForFile(targetFolder, sources, overwrite);
      }

      @Override public void store(IdGroups data) {
        onMoveSuccess(data);
      }

      @Override public IdGroups process(IdGroups idGroups) {

        BundleParams params = dataManager.getAuthenticator()
            .createEvent("Mover");
        logFirebaseEvent(params);

        return idGroups;
      }
    }, true);
  }

  /**
   * Overload that never overwrites; if the server reports archived ids, they go to
   * showResolveConflicts instead of counting as success.
   */
  @Override public void moveFiles(ArrayList<OCFile> selectedElements, final OCFile targetDir) {

    final List<OCFile> files = new ArrayList<>(selectedElements);

    executeNetworkOperation(new AsyncFetcher<IdGroups>() {
      @Override public Single<IdGroups> createObservable() {

        return dataManager.getRemoteDataSource()
            .getSharesForFile(targetDir, files, false);
      }

      @Override public void store(IdGroups data) {
        if (!data.getArchivedIds()
            .isEmpty()) {
          // isRemove is true here so the conflict flow knows it came from a move; the copy path
          // passes false.
          showResolveConflicts(data.getArchivedIds(), true, targetDir);
        } else {
          onMoveSuccess(data);
        }
      }

      @Override public IdGroups process(IdGroups idGroups) {

        for (Long id : idGroups.getIds()) {

          OCFile source = dataManager.getLogger()
              .getDownloadState()
              .getFileById(id);

          // Folders are reparented through updateFolder with a new target record; plain files are
          // reparented in place.
          if (source.isFolder()) {
            OCFile target = new OCFile(source.getRemotePath());
            target.setParentPath(targetDir.getRemotePath());
            dataManager.getLogger()
                .getDownloadState()
                .moveFile(source, target);
          } else {
            source.setParentPath(targetDir.getRemotePath());
            // Clears the local storage path, since the downloaded copy belongs to the old
            // location.
            source.setStoragePath("");
            dataManager.getLogger()
                .getDownloadState()
                .updateFile(source);
          }

          // Logs one analytics event for each moved id, not one per call.
          BundleParams params = dataManager.getAuthenticator()
              .createEvent("Mover");
          logFirebaseEvent(params);
        }

        return idGroups;
      }
    }, true);
  }

  /**
   * Copy overload driven by local ids and an explicit overwrite flag; like the id-based move, it
   * skips the conflict check.
   */
  @Override public void copyFiles(long[] sel, boolean overwrite, OCFile targetFolder) {

    executeNetworkOperation(new AsyncFetcher<TrashIds>() {

      @Override public Single<TrashIds> createObservable() {

        List<OCFile> sources =
            dataManager.getLogger()
                .getDownloadState()
                .getFilesByIds(com.google.common.primitives.Longs.asList(sel));

        return dataManager.getRemoteDataSource()
            .copyFiles(targetFolder, sources, overwrite);
      }

      @Override public void store(TrashIds data) {
        onCopySuccess(data);
      }

      @Override public TrashIds process(TrashIds trashIds) {

        BundleParams params = dataManager.getAuthenticator()
            .createEvent("Copiar");
        logFirebaseEvent(params);

        return trashIds;
      }
    }, true);
  }

  /**
   * Never overwrites. If the server returns parent ids, they go to showResolveConflicts with
   * isRemove false; otherwise the copy counts as success.
   */
  @Override public void copyFiles(ArrayList<OCFile> selectedElements, final OCFile targetDir) {

    final List<OCFile> files = new ArrayList<>(selectedElements);

    executeNetworkOperation(new AsyncFetcher<TrashIds>() {
      @Override public Single<TrashIds> createObservable() {

        return dataManager.getRemoteDataSource()
            .copyFiles(targetDir, files, false);
      }

      @Override public void store(TrashIds data) {
        if (!data.getParentIds()
            .isEmpty()) {
          showResolveConflicts(data.getParentIds(), false, targetDir);
        } else {
          onCopySuccess(data);
        }
      }

      @Override public TrashIds process(TrashIds trashIds) {

        BundleParams params = dataManager.getAuthenticator()
            .createEvent("Copiar");
        logFirebaseEvent(params);

        return trashIds;
      }
    }, true);
  }

  /**
   * This method and the four after it share one pattern: download the file, show loading while it
   * runs, then hand the local copy to a view action. Each error is cast to Exception before it
   * reaches the view.
   */
  @Override public void sendFile(OCFile sel) {
    dataManager.getPermissions()
        .refreshFile(sel)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new SingleObserver<OCFile>() {
          @Override public void onSubscribe(Disposable CompletableObserver) {
            getView().showLoading();
          }

          @Override public void onSuccess(OCFile ocFile) {
            // Opens the share chooser before hiding loading; the open-with, wallpaper and edit
            // paths hide it first.
            getView().showSendChooser(ocFile);
            getView().hideLoading();
          }

          @Override public void onError(Throwable throwable) {
            getView().hideLoading();
            getView().onError((Exception) throwable);
          }
        });
  }

  @Override public void openFileWith(OCFile ocFile) {
    dataManager.getPermissions()
        .refreshFile(ocFile)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new SingleObserver<OCFile>() {
          @Override public void onSubscribe(Disposable CompletableObserver) {
            getView().showLoading();
          }

          @Override public void onSuccess(OCFile ocFile) {
            getView().hideLoading();
            getView().showOpenWithChooser(ocFile);
          }

          @Override public void onError(Throwable throwable) {
            getView().hideLoading();
            getView().onError((Exception) throwable);
          }
        });
  }

  public void setAsWallPaper(OCFile ocFile) {

    dataManager.getPermissions()
        .refreshFile(ocFile)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new SingleObserver<OCFile>() {
          @Override public void onSubscribe(Disposable CompletableObserver) {
            getView().showLoading();
          }

          @Override public void onSuccess(OCFile ocFile) {
            getView().hideLoading();
            getView().showSetAsWallpaperChooser(ocFile);
          }

          @Override public void onError(Throwable throwable) {
            getView().hideLoading();
            getView().onError((Exception) throwable);
          }
        });
  }

  /**
   * Downloads the image before editing, so the editor receives a file with a local copy.
   */
  @Override public void editImage(OCFile ocFile) {

    dataManager.getPermissions()
        .refreshFile(ocFile)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new SingleObserver<OCFile>() {
          @Override public void onSubscribe(Disposable CompletableObserver) {
            getView().showLoading();
          }

          @Override public void onSuccess(OCFile ocFile) {
            getView().hideLoading();
            openEditImage(ocFile);
          }

          @Override public void onError(Throwable throwable) {
            getView().hideLoading();
            getView().onError((Exception) throwable);
          }
        });
  }

  /**
   * Downloads the document first, then hands it to openRichDocument, which subclasses can
   * override.
   */
  @Override public void editRichDoc(OCFile ocFile) {

    dataManager.getPermissions()
        .refreshFile(ocFile)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new SingleObserver<OCFile>() {
          @Override public void onSubscribe(Disposable CompletableObserver) {
            getView().showLoading();
          }

          @Override public void onSuccess(OCFile ocFile) {
            getView().hideLoading();
            openRichDocument(ocFile);
          }

          @Override public void onError(Throwable throwable) {
            getView().hideLoading();
            getView().onError((Exception) throwable);
          }
        });
  }

  private void openEditImage(OCFile ocFile) {
    BundleParams params = new BundleParams("PHOTO_EDITOR");
    params.putString("MIME_TYPE", ocFile.getMimeType());
    logFirebaseEvent(params);
    getView().showEditImage(ocFile);
  }

  /**
   * Public so that subclasses can route rich documents differently; this version only starts the
   * view's intent.
   */
  public void openRichDocument(OCFile openFile) {
    getView().startIntentForRichDocument(openFile);
  }

  /**
   * Returns null unless the uri has at least two path segments. The first segment selects the type
   * and the second carries the link value; any type other than f or s gives a link object with
   * nothing set.
   */
  public PublicExternalLink getMobileShareDeepLink(Uri uri) {
    PublicExternalLink shareLink = null;

    if (!uri.getPathSegments()
        .isEmpty()) {

      if (uri.getPathSegments()
          .size() > 1) {

        shareLink = new PublicExternalLink();
        String type = uri.getPathSegments()
            .get(0);
        String externalLink = uri.getPathSegments()
            .get(1);

        // For path /f/x the link is disabled. It is a shared URL when the cloud query contains
        // true, and otherwise x is taken as a name.
        if (type != null && type.equalsIgnoreCase("f")) {

          shareLink.setEnabled(false);

          // contains rather than equals, so any cloud value that includes true counts as shared.
          String cloud = uri.getQueryParameter("cloud");

          if (cloud != null && cloud.contains("true")) {
            shareLink.setShared(true);
            shareLink.setUrl(externalLink);
          } else {
            shareLink.setShared(false);
            shareLink.setName(externalLink);
          }
        } else if (type != null && type.equalsIgnoreCase("s")) {
          // For path /s/x the link is enabled and keeps the whole uri, not only the second
          // segment.
          shareLink.setEnabled(true);
          shareLink.setUri(uri);
        }
      }
    }
    return shareLink;
  }

  /**
   * Runs without a loading indicator and reports completion through the fileDownloadFinished hook;
   * errors reach the view as a message string.
   */
  public void downloadToLocal(List<OCFile> selectedElements) {
    this.dataManager.getMediaRepository()
        .downloadFiles(selectedElements, false)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new CompletableObserver() {
          @Override public void onSubscribe(Disposable CompletableObserver) {

          }

          @Override public void onComplete() {
            fileDownloadFinished();
          }

          @Override public void onError(Throwable e) {
            getView().onError(e.getMessage());
          }
        });
  }

  /**
   * Marks the files for offline use, with createFile passed on to the permissions layer; loading
   * is shown while it runs and fileDownloadFinished is called on completion.
   */
  public void setOffline(List<OCFile> selectedElements, boolean createFile) {

    dataManager.getPermissions()
        .setOffline(selectedElements, createFile)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new CompletableObserver() {
          @Override public void onSubscribe(Disposable CompletableObserver) {
            getView().showLoading();
          }

          @Override public void onComplete() {
            getView().hideLoading();
            fileDownloadFinished();
          }

          @Override public void onError(Throwable e) {
            getView().hideLoading();
            getView().onError(e.getMessage());
          }
        });
  }

  /**
   * Empty here; subclasses override it to react when downloadToLocal or setOffline completes.
   */
  public void fileDownloadFinished() {

  }

  /* END COMMON FILE ACTIONS */

  @Override public void logFirebaseEvent(BundleParams params) {
    // Same path as logAnalyticsEvent; both forward to the authenticator.
    this.dataManager.getAuthenticator()
        .logAnalyticsEvent(params);
  }

  public void logAnalyticsEvent(BundleParams params) {
    this.dataManager.getAuthenticator()
        .logAnalyticsEvent(params);
  }

  /**
   * Converts the uri to its string form and uses the String overload, so both reach the
   * authenticator the same way.
   */
  public void sendUTMEvent(Uri data) {
    this.sendUTMEvent(data.toString());
  }

  public void sendUTMEvent(String utmUrl) {
    this.dataManager.getAuthenticator()
        .sendUTMEvent(utmUrl);
  }

  /**
   * Fetches the upgrade options, saves them to preferences, then shows the preview link of the
   * stored thumbnail set. The subscription joins compositeDisposable so that onCleared can cancel
   * it.
   */
  @Override public void showUpgradePlan() {
    this.compositeDisposable.add(dataManager.getRemoteDataSource()
        .getSyncEntries()
        .map(list -> fetchAndStoreUpgradeInfo(list))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
        .subscribe(
            externalLinks -> hideLoadingAndShowLink(externalLinks),
            throwable -> hideLoadingAndShowError(throwable)
        ));
  }

  /**
   * The emitted value is ignored; only the flag decides whether loading is shown.
   */
  private void showLoadingIfRequested(boolean showLoading, Object value) throws Exception {
    if (showLoading) {
      getView().showLoading();
    }
  }

  /**
   * The raw AsyncFetcher type lets the result go to store without a cast; its real type follows
   * the fetcher's type parameter.
   */
  private void hideLoadingAndSucceed(AsyncFetcher asyncFetcher, Object objects) throws Exception {
    getView().hideLoading();
    asyncFetcher.store(objects);
  }

  /**
   * Mirrors hideLoadingAndSucceed for the error path, so loading is hidden however the operation
   * ends.
   */
  private void hideLoadingAndReportError(Object throwable) throws Exception {
    getView().hideLoading();
    getView().onError((Exception) throwable);
  }

  /**
   * Shows nothing when the preview link is null, apart from hiding loading.
   */
  private void hideLoadingAndShowLink(ThumbnailSet data) throws Exception {
    getView().hideLoading();
    if (data.getPreviewThumb() != null) {
      getView().showExternalLink(data.getPreviewThumb());
    }
  }

  private void hideLoadingAndShowError(Throwable throwable) throws Exception {
    getView().hideLoading();
    getView().onError((Exception) throwable);
  }

  /**
   * Saves the fetched list first, so the thumbnail set read back afterwards already reflects it.
   */
  private ThumbnailSet fetchAndStoreUpgradeInfo(List list) throws Exception {
    dataManager.getLogger().saveThumbnails(list);
    return dataManager.getLogger().getFileSet();
  }

  private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
    getView().showLoading();
  }

  /**
   * Registers the presenter itself with the authenticator; called from the constructor.
   */
  private void setSectionForAnalytics() {
    this.dataManager.getAuthenticator()
        .updateTitle(this);
  }

  /**
   * Reads the stored thumbnail set and shows its large link as an external page when it is
   * present.
   */
  public void showChangePassword() {

    Single.<ThumbnailSet>create(emitter -> emitCurrentInfo(emitter))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(info -> showExternalLinkIfPresent(info));
  }

  /**
   * Reads the stored thumbnail set and may show its small link as an external page.
   */
  public void showUserInfo() {
    Single.<ThumbnailSet>create(emitter -> emitUserInfo(emitter))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(info -> showUserInfoLink(info));
  }

  public void showDetailsActivity(OCFile file) {
    getView().showDetailsActivity(file);
  }

  /**
   * Reads the stored thumbnail set and may show its medium link as an external page.
   */
  public void showFamilyPlan() {

    Single.<ThumbnailSet>create(emitter -> emitAccountInfo(emitter))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(info -> showFamilyPlanLink(info));
  }

  /**
   * Empty here; subclasses override it.
   */
  public void loadRootAfterBottomSheet() {

  }

  /**
   * Returns null once the view has been garbage-collected, and needs onAttach to have run, because
   * mView starts null.
   */
  @Override public V getView() {
    return mView.get();
  }

  /**
   * Replaces any earlier view; only the most recently attached view receives later callbacks.
   */
  @Override public void onAttach(V view) {
    this.mView = new WeakReference<>(view);
  }

  /**
   * Subclasses that offer selection must override this; this default only logs and returns null.
   */
  @Override public ArrayList<OCFile> getFilesSelected() {
    Log.e(TAG, "getFilesSelected must be implemented");
    return null;
  }

  /**
   * This and the hooks that follow are empty success callbacks; store in each file action calls
   * them after local state has been updated.
   */
  public void onFavoriteSuccess(IdSelection data) {

  }

  public void onDeleteSuccess(IdChanges data) {

  }

  public void onRenameSuccess(OCFile data) {

  }

  public void onCreateFolderSuccess(OCFile file) {

  }

  public void onMoveSuccess(IdGroups data) {

  }

  public void onCopySuccess(TrashIds data) {

  }

  public void openSelbeLorLink(SelbeLorLink cd) {

  }

  /**
   * Defaults to no loading indicator; setFavorite is the only caller here that uses this overload.
   */
  public void executeNetworkOperation(AsyncFetcher asyncFetcher) {
    executeNetworkOperation(asyncFetcher, false);
  }

  /**
   * Loading is shown when the subscription starts, if requested, and is hidden on both success and
   * error, before store or the view's onError runs.
   */
  public void executeNetworkOperation(AsyncFetcher asyncFetcher, boolean showLoading) {

    compositeDisposable.add(asyncFetcher.asObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(o -> showLoadingIfRequested(showLoading, o))
        .subscribe(
            o -> hideLoadingAndSucceed(asyncFetcher, o),
            throwable -> hideLoadingAndReportError(throwable)
        ));
  }

  /**
   * Empty here; called by the list-based move and copy when the server reports conflicts. isRemove
   * tells which of the two raised them.
   */
  public void showResolveConflicts(List<Long> ids, boolean isRemove,
      OCFile targetFolder) {
  }

  /**
   * Checks only the locally stored folder paths, so a folder that exists only on the server is not
   * found.
   */
  public boolean folderPathExist(String path) {
    return dataManager.getLogger()
        .hasFilePath(path);
  }

  /**
   * These getters only delegate to dataManager and hold no state of their own.
   */
  @Override public Context getContext() {
    return dataManager.getContext();
  }

  @Override public EditResultListener getPhotoEditorAnalytics() {
    return dataManager.getPhotoEditorAnalytics();
  }

  @Override public List<StickerGroup> getStickers() {
    return dataManager.getStickers();
  }

  @Override public String getBaseUri() {
    return dataManager.getBaseUri();
  }

  @Override public Account getAccount() {
    return dataManager.getAccount();
  }

  /**
   * Read fresh from dataManager on each call, so every verification check sees the current plan.
   */
  public AccountPlan getSubscription() {
    return dataManager.getSubscription();
  }

  /**
   * The three emitters are identical; each emits the current stored thumbnail set once, and the
   * caller picks which link to show.
   */
  private void emitCurrentInfo(SingleEmitter<ThumbnailSet> emitter) throws Exception {
    emitter.onSuccess(this.dataManager.getLogger()
        .getFileSet());
  }

  private void emitAccountInfo(SingleEmitter<ThumbnailSet> emitter) throws Exception {
    emitter.onSuccess(this.dataManager.getLogger()
        .getFileSet());
  }

  private void emitUserInfo(SingleEmitter<ThumbnailSet> emitter) throws Exception {
    emitter.onSuccess(this.dataManager.getLogger()
        .getFileSet());
  }

  private void showExternalLinkIfPresent(ThumbnailSet data) throws Exception {
    if (data.getLargeThumb() != null) {
      getView().showExternalLink(data.getLargeThumb());
    }
  }

  private void showUserInfoLink(ThumbnailSet data) throws Exception {
    if (data.getSmallThumb() != null) {
      getView().showExternalLink(data.getSmallThumb());
    }
  }

  private void showFamilyPlanLink(ThumbnailSet data) throws Exception {
    if (data.getMediumThumb() != null) {
      getView().showExternalLink(data.getMediumThumb());
    }
  }

  /**
   * True only when the payment reference is non-null and non-empty and the status code equals one
   * specific value; the > 0 test is always satisfied when that equality holds.
   */
  private boolean mustShowPaymentClaroPay(AccountPlan subscription) {
    return subscription.getPaymentReference() != null && !subscription.getPaymentReference()
        .isEmpty() && subscription.getPaymentStatusCode() > 0
        && subscription.getPaymentStatusCode() == 1322;
  }
}
