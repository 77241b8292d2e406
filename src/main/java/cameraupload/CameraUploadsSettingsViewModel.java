/*
 * Drives the camera-uploads settings screen by subscribing to streams from the manager's file-lock
 * manager and publishing the results to MutableLiveData fields, which the screen reads through
 * LiveData getters. Each stream subscribes on the io scheduler and observes on the main thread,
 * and every subscription goes into the shared subscriptions CompositeDisposable. init() starts the
 * active-uploads stream and the pending-files stream. Each pending-files list is stored and then
 * restarts the pending-count stream, whose handler combines that list with the count into an
 * UploadProgress. One-off actions, such as saving a folder path or disabling a folder, run as
 * Single or Completable work and report back to the view returned by getSelectedItem().
 */
package cameraupload;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base2.BaseFilesPresenter;

import app.repository.FileDataAccess;

import app.util3.FileUtils2;

import analytics.BundleParams;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.brivivel.android.ui.camerauploads.AutoUploadsPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import app.db.model.SyncedFolder;
import app.base2.UploadProgress;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import viewstate.ViewFlags;

/**
 * Implements AutoUploadsPresenter on top of BaseFilesPresenter, whose inherited manager and
 * subscriptions fields supply every data access and disposal used here.
 */
public final class CameraUploadsSettingsViewModel extends BaseFilesPresenter implements AutoUploadsPresenter {
	/**
	 * Tag for every log call in this class; it is public and not final, so other code can replace
	 * it.
	 */
	public String logTag = CameraUploadsSettingsViewModel.class.getSimpleName();

	/**
	 * Holds the last ViewFlags from observeActiveUploads(). applyAutoUploadStatus needs a value
	 * here and fails its not-null check while this is still empty.
	 */
	public MutableLiveData<ViewFlags> autoUploadStatus = new MutableLiveData();

	public MutableLiveData<ReleaseInfo> releaseInfo = new MutableLiveData();

	public MutableLiveData<Boolean> wifiOnly = new MutableLiveData();

	public MutableLiveData<Boolean> chargingOnly = new MutableLiveData();

	public MutableLiveData<Boolean> loading = new MutableLiveData();

	public MutableLiveData<UploadProgress> pendingFilesPage = new MutableLiveData();

	/**
	 * Holds the latest list from observeUploadsByStatus(1), stored by PendingFilesObserver and
	 * copied into each UploadProgress. It is null until the first emission.
	 */
	public List pendingFiles;

	/**
	 * Keeps the live pending-count subscription so that loadPendingCount can take it out of
	 * subscriptions before it subscribes again; null before the first call.
	 */
	private Disposable pendingCountSubscription;

	public Boolean lastEnabledState = Boolean.FALSE;

	/**
	 * Set to TRUE by loadFolderState; otherwise it is only read and written through its accessors.
	 */
	public Boolean foldersRequested = Boolean.FALSE;

	/**
	 * Gates SyncedFoldersFilterObserver, which publishes only while this is TRUE and resets it to
	 * FALSE when it does, so each TRUE allows one filtered publish.
	 */
	public Boolean foldersLoaded = Boolean.FALSE;

	/**
	 * Filled by SyncedFoldersStateObserver on each queue emission once loadFolderState has
	 * subscribed.
	 */
	public MutableLiveData<FolderStatusFlags> folderState = new MutableLiveData();

	public MutableLiveData<List<SyncedFolder>> filteredFolders = new MutableLiveData();

	/**
	 * Set only by showSavedFolderMessage.
	 */
	public MutableLiveData<String> selectedPath = new MutableLiveData();

	public CameraUploadsSettingsViewModel(FileDataAccess appComponent) {
		super(appComponent);
	}

	/**
	 * PendingFilesObserver calls this again on every pending-files emission. Each call replaces
	 * the previous count subscription in the shared disposables.
	 */
	public final void loadPendingCount() {
		CompositeDisposable disposables = this.subscriptions;
		// subscribeOn(io) runs the upstream work off the main thread, and observeOn(mainThread)
		// delivers values where LiveData.setValue may be called; the handlers below rely on that.
		Flowable pendingCount = this.manager.getFileLockManager().observePendingCount().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
		final cameraupload.CameraUploadsSettingsViewModel.PendingCountObserver pendingCountHandler = new cameraupload.CameraUploadsSettingsViewModel.PendingCountObserver();
		Consumer pendingCountOnNext = (value) -> acceptPendingCount(pendingCountHandler, value);
		final cameraupload.CameraUploadsSettingsViewModel.PendingCountErrorObserver pendingCountErrorHandler = new cameraupload.CameraUploadsSettingsViewModel.PendingCountErrorObserver();
		Consumer pendingCountOnError = (value) -> acceptPendingError(pendingCountErrorHandler, value);
		// CompositeDisposable.remove also disposes the old subscription, so only one count stream
		// stays live even though every pending-files emission calls this method again.
		if (this.pendingCountSubscription != null) {
			disposables.remove(this.pendingCountSubscription);
		}
		this.pendingCountSubscription = pendingCount.subscribe(pendingCountOnNext, pendingCountOnError);
		disposables.add(this.pendingCountSubscription);
	}

	public LiveData<Boolean> getChargingOnly() {
		return this.chargingOnly;
	}

	@Override
	public boolean isPhotoUploadsEnabled() {
		return this.manager.getUploadRepository().isAutoUploadPhotos();
	}

	/**
	 * Only writes the wifiOnly LiveData; nothing is stored and no repository setter is called.
	 */
	@Override
	public void setVideoUploadsEnabled(boolean enabled) {
		this.wifiOnly.setValue(enabled);
	}

	public LiveData<Boolean> getWifiOnly() {
		return this.wifiOnly;
	}

	public LiveData<List<SyncedFolder>> getFilteredFolders() {
		return this.filteredFolders;
	}

	@Override
	public void showSavedFolderMessage(String path) {
		Intrinsics.checkNotNullParameter(path, "path");
		this.selectedPath.setValue(path);
	}

	public LiveData<Boolean> getLoading() {
		return this.loading;
	}

	/**
	 * True while the stored pending total is non-zero. PendingCountObserver resets the total to 0
	 * when the count reaches 0, and deleteFolder resets it on completion.
	 */
	public boolean isUploadInProgress() {
		return this.manager.getUploadRepository().getPendingFileSize() != 0;
	}

	public final void loadPendingFiles() {
		CompositeDisposable disposables = this.subscriptions;
		// Each list emitted here is handled by PendingFilesObserver, which stores the list and
		// then restarts the pending-count stream.
		Flowable pendingFilesFlow = this.manager.getFileLockManager().observeUploadsByStatus(1).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
		final cameraupload.CameraUploadsSettingsViewModel.PendingFilesObserver pendingFilesHandler = new cameraupload.CameraUploadsSettingsViewModel.PendingFilesObserver();
		Consumer pendingFilesOnNext = (value) -> acceptPendingFiles(pendingFilesHandler, value);
		final cameraupload.CameraUploadsSettingsViewModel.PendingFilesErrorObserver pendingFilesErrorHandler = new cameraupload.CameraUploadsSettingsViewModel.PendingFilesErrorObserver();
		Consumer pendingFilesOnError = (value) -> acceptPendingFilesError(pendingFilesErrorHandler, value);
		// This subscription is not kept in a field, so it ends only when the shared subscriptions
		// are cleared or the stream errors.
		disposables.add(pendingFilesFlow.subscribe(pendingFilesOnNext, pendingFilesOnError));
	}

	/**
	 * Only writes the chargingOnly LiveData; nothing is stored here.
	 */
	@Override
	public void setPhotoUploadsEnabled(boolean enabled) {
		this.chargingOnly.setValue(enabled);
	}

	@Override
	public boolean isAutoUploadRejected() {
		return this.manager.getUploadRepository().isFinishAutoUploadSettings();
	}

	/**
	 * Rejects null arguments, then forwards them to the current view. The cast requires
	 * getSelectedItem() to return a CameraUploadsSettingsView, and the methods below that use it
	 * share this requirement.
	 */
	public void trackEvent(String category, String action, String tag) {
		Intrinsics.checkNotNullParameter(category, "category");
		Intrinsics.checkNotNullParameter(action, "action");
		Intrinsics.checkNotNullParameter(tag, "tag");
		((CameraUploadsSettingsView)this.getSelectedItem()).trackEvent(category, action, tag);
	}

	public void requestConfirmation() {
		((CameraUploadsSettingsView)this.getSelectedItem()).showConfirmation();
	}

	/**
	 * Fetches the latest ReleaseInfo once. loading becomes TRUE in onSubscribe and FALSE on
	 * success or error, so anything bound to it brackets the request.
	 */
	public void loadReleaseInfo() {
		// Captured before subscribing, so the logged time covers the thread hops as well as the
		// fetch.
		final long t0 = System.currentTimeMillis();
		this.manager.getUploadsStore().getLatestReleaseInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<ReleaseInfo>() {
			@Override
			public void onError(Throwable e) {
				Intrinsics.checkNotNullParameter(e, "e");
				getLoadingOf(cameraupload.CameraUploadsSettingsViewModel.this).setValue(Boolean.FALSE);
				// On failure a ReleaseInfo(0L, 0L) is published, so observers of releaseInfo still
				// receive a value.
				getReleaseInfoOf(cameraupload.CameraUploadsSettingsViewModel.this).setValue(new ReleaseInfo(0L, 0L));
			}

			@Override
			public void onSubscribe(Disposable d) {
				Intrinsics.checkNotNullParameter(d, "d");
				// Adding the Disposable to subscriptions lets clearing the shared subscriptions
				// cancel this request with the others.
				cameraupload.CameraUploadsSettingsViewModel.this.subscriptions.add(d);
				getLoadingOf(cameraupload.CameraUploadsSettingsViewModel.this).setValue(Boolean.TRUE);
			}

			@Override
			public void onSuccess(ReleaseInfo releaseInfo) {
				Intrinsics.checkNotNullParameter(releaseInfo, "releaseInfo");
				getLoadingOf(cameraupload.CameraUploadsSettingsViewModel.this).setValue(Boolean.FALSE);
				getReleaseInfoOf(cameraupload.CameraUploadsSettingsViewModel.this).setValue(releaseInfo);
				long t1 = System.currentTimeMillis();
				// Elapsed milliseconds from the call to delivery; for example, t0 1000 and t1 1250
				// give a time of 250.
				long time = t1 - t0;
				FileUtils2.Companion logger = FileUtils2.companion;
				String TAG = logTag;
				Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
				logger.logInfo(TAG, "searchById()", "onSuccess: releaseInfo:" + releaseInfo.getVersionCode() + " " + releaseInfo.getMinVersionCode() + " time:" + time);
			}
		});
	}

	/**
	 * Each of these four setters writes straight through to a differently named file-lock manager
	 * setter: video goes to setRoaming, photo to setAutoRetry, wifiOnly to setMetered and
	 * chargingOnly to setCompressed. None of them updates the matching LiveData fields.
	 */
	public void setVideoUploadEnabled(boolean videoUploadEnabled) {
		this.manager.getFileLockManager().setRoaming(videoUploadEnabled);
	}

	public void setPhotoUploadEnabled(boolean photoUploadEnabled) {
		this.manager.getFileLockManager().setAutoRetry(photoUploadEnabled);
	}

	public void setWifiOnly(boolean wifiOnly) {
		this.manager.getFileLockManager().setMetered(wifiOnly);
	}

	public void setChargingOnly(boolean chargingOnly) {
		this.manager.getFileLockManager().setCompressed(chargingOnly);
	}

	public final Boolean getLastEnabledState() {
		return this.lastEnabledState;
	}

	public final void setLastEnabledState(Boolean lastEnabledState) {
		this.lastEnabledState = lastEnabledState;
	}

	public final Boolean getFoldersLoaded() {
		return this.foldersLoaded;
	}

	public final void setFoldersLoaded(Boolean foldersLoaded) {
		this.foldersLoaded = foldersLoaded;
	}

	public final Boolean getFoldersRequested() {
		return this.foldersRequested;
	}

	public final void setFoldersRequested(Boolean foldersRequested) {
		this.foldersRequested = foldersRequested;
	}

	public void navigateUploadSettings() {
		((CameraUploadsSettingsView)this.getSelectedItem()).showUploadSettings();
	}

	public void navigateFolderPicker() {
		((CameraUploadsSettingsView)this.getSelectedItem()).showFolderPicker();
	}

	public LiveData<UploadProgress> getPendingFilesPage() {
		return this.pendingFilesPage;
	}

	@Override
	public void init() {
		// manager is checked non-null before use. Errors from the active-uploads stream go to
		// NoOpErrorHandler and are dropped, and giving subscribe an error consumer keeps RxJava
		// from passing them to its global error handler.
		CompositeDisposable disposables = this.subscriptions;
		FileDataAccess appComponent = this.manager;
		Intrinsics.checkNotNull(appComponent);
		Flowable autoUploadFlow = appComponent.getFileLockManager().observeActiveUploads().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
		final cameraupload.CameraUploadsSettingsViewModel.AutoUploadStatusObserver autoUploadHandler = new cameraupload.CameraUploadsSettingsViewModel.AutoUploadStatusObserver();
		Consumer autoUploadOnNext = (value) -> acceptAutoUploadStatus(autoUploadHandler, value);
		final Function1 autoUploadErrorHandler = NoOpErrorHandler.INSTANCE;
		Consumer autoUploadOnError = (value) -> acceptAutoUploadError(autoUploadErrorHandler, value);
		disposables.add(autoUploadFlow.subscribe(autoUploadOnNext, autoUploadOnError));
		// Runs last, which starts the pending-files stream and through it the pending-count chain.
		this.loadPendingFiles();
	}

	public void loadFolderState() {
		// Marked before subscribing, so the flag is TRUE even if the queue never emits.
		this.foldersRequested = Boolean.TRUE;
		CompositeDisposable disposables = this.subscriptions;
		Flowable syncedFoldersFlow = this.manager.getFileLockManager().observeQueue().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
		final cameraupload.CameraUploadsSettingsViewModel.SyncedFoldersStateObserver syncedFoldersHandler = new cameraupload.CameraUploadsSettingsViewModel.SyncedFoldersStateObserver();
		Consumer syncedFoldersOnNext = (value) -> acceptFoldersState(syncedFoldersHandler, value);
		// No error consumer is passed, so an error from observeQueue goes to RxJava's global error
		// handler instead of the view.
		disposables.add(syncedFoldersFlow.subscribe(syncedFoldersOnNext));
	}

	@Override
	public boolean isVideoUploadsEnabled() {
		return this.manager.getUploadRepository().isAutoUploadVideos();
	}

	/**
	 * After observeWork(true) completes, pushes the stored autoUploadStatus to the view.
	 * autoUploadStatus must already hold a value from init's stream, or applyAutoUploadStatus
	 * throws.
	 */
	public void refreshAutoUploadStatus() {
		this.subscriptions.add(this.manager.getFileLockManager().observeWork(true).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(() -> applyAutoUploadStatus(this)));
	}

	@Override
	public void setAutoUploadRejected(boolean rejected) {
		this.manager.getFileLockManager().setAutoRetry(true);
		this.manager.getFileLockManager().setRoaming(false);
		CompositeDisposable disposables = this.subscriptions;
		Completable completable = this.manager.getFileLockManager().observeWork(rejected).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
		final cameraupload.CameraUploadsSettingsViewModel.ChargingObserver chargingHandler = new cameraupload.CameraUploadsSettingsViewModel.ChargingObserver();
		Consumer chargingOnStart = (value) -> acceptToggleStart(chargingHandler, value);
		disposables.add(completable.doOnSubscribe(chargingOnStart).subscribe(() -> onAutoUploadRejected(this)));
	}

	@Override
	public void markStoragePermissionDenied() {
		this.manager.getUploadRepository().setPermissionsDenied(true);
	}

	/**
	 * Disables the folder and writes it back through insertGroup on the io thread rather than
	 * removing it. The passed object itself is changed.
	 */
	public final void deleteFolder(final SyncedFolder syncedFolderDisplayItem) {
		Intrinsics.checkNotNullParameter(syncedFolderDisplayItem, "syncedFolderDisplayItem");
		Completable completable = Completable.create(emitter -> performDeleteFolder(syncedFolderDisplayItem, this, emitter));
		Intrinsics.checkNotNullExpressionValue(completable, "create { emitter: Comple\u2026er.onComplete()\n        }");
		completable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
			@Override
			public void onError(Throwable e) {
				Intrinsics.checkNotNullParameter(e, "e");
				FileUtils2.Companion logger = FileUtils2.companion;
				String TAG = getLogTag(cameraupload.CameraUploadsSettingsViewModel.this);
				Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
				// A failure is only logged; the pending total is left unchanged.
				logger.logWarning(TAG, "deleteFolder()", "onError  enabled:" + syncedFolderDisplayItem.isEnabled() + " E:" + e.getMessage());
			}

			@Override
			public void onSubscribe(Disposable d) {
				Intrinsics.checkNotNullParameter(d, "d");
				cameraupload.CameraUploadsSettingsViewModel.this.subscriptions.add(d);
			}

			@Override
			public void onComplete() {
				// Resetting the stored total to 0 makes isUploadInProgress report false until a
				// new non-zero count arrives.
				getAppComponent(cameraupload.CameraUploadsSettingsViewModel.this).getUploadRepository().setPendingFileSize(0);
				FileUtils2.Companion logger = FileUtils2.companion;
				String TAG = getLogTag(cameraupload.CameraUploadsSettingsViewModel.this);
				Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
				logger.logError(TAG, "deleteFolder()", "onComplete  enabled:" + syncedFolderDisplayItem.isEnabled());
			}
		});
	}

	/**
	 * Publishes enabled folders of media type 0 when primary is true, and of media type 1
	 * otherwise. Nothing is published unless foldersLoaded is TRUE, so callers must set it first.
	 * Each call adds another live subscription.
	 */
	public void filterSyncedFolders(boolean primary) {
		CompositeDisposable disposables = this.subscriptions;
		Flowable syncedFoldersFlow = this.manager.getFileLockManager().observeQueue().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
		final cameraupload.CameraUploadsSettingsViewModel.SyncedFoldersFilterObserver syncedFoldersFilterHandler = new cameraupload.CameraUploadsSettingsViewModel.SyncedFoldersFilterObserver(primary);
		Consumer syncedFoldersFilterOnNext = (value) -> acceptFilteredFolders(syncedFoldersFilterHandler, value);
		disposables.add(syncedFoldersFlow.subscribe(syncedFoldersFilterOnNext));
	}

	public void setSaveScreenshots(boolean saveScreenshots) {
		this.manager.getFileLockManager().setSilent(saveScreenshots);
		// The analytics event is logged only when the setting is turned on; turning it off only
		// writes setSilent(false).
		if (saveScreenshots) {
			this.logEvent(new BundleParams("Secciones Menú", "Ajustes", "Guardar capturas de pantalla"));
		}

	}

	public LiveData<ViewFlags> getAutoUploadStatus() {
		return this.autoUploadStatus;
	}

	/**
	 * Reads back the path that setUploadFolder stores.
	 */
	public String getSavedPath() {
		return this.manager.getUploadRepository().getAutoUploadsSortPath();
	}

	@Override
	public void refreshPermissionState() {
		this.manager.getUploadRepository().setRefreshPermissionState(true);
	}

	public LiveData<ReleaseInfo> getReleaseInfo() {
		return this.releaseInfo;
	}

	public final Boolean getLastEnabledStateValue() {
		return this.lastEnabledState;
	}

	public LiveData<FolderStatusFlags> getFolderState() {
		return this.folderState;
	}

	@Override
	public void setUploadFolder(String path) {
		Single single = Single.create(emitter -> savePathAsync(this, path, emitter));
		Intrinsics.checkNotNullExpressionValue(single, "create { emitter: Single…onSuccess(true)\n        }");
		CompositeDisposable disposables = this.subscriptions;
		Single scheduled = single.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
		final cameraupload.CameraUploadsSettingsViewModel.SavingObserver savingHandler = new cameraupload.CameraUploadsSettingsViewModel.SavingObserver();
		Consumer savingOnSubscribe = (value) -> acceptSaveStarted(savingHandler, value);
		Single withProgress = scheduled.doOnSubscribe(savingOnSubscribe);
		final cameraupload.CameraUploadsSettingsViewModel.SavedObserver savedHandler = new cameraupload.CameraUploadsSettingsViewModel.SavedObserver();
		Consumer savedOnSuccess = (value) -> acceptSaveResult(savedHandler, value);
		disposables.add(withProgress.subscribe(savedOnSuccess));
	}

	public LiveData<String> getSelectedPath() {
		return this.selectedPath;
	}

	/**
	 * Calls setAutoUploadEnabled with the negation of the stored enabled flag: enabled true gives
	 * false and enabled false gives true.
	 */
	public static final void applyAutoUploadStatus(final CameraUploadsSettingsViewModel this$0) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		CameraUploadsSettingsView view = (CameraUploadsSettingsView)this$0.getSelectedItem();
		Object status = this$0.autoUploadStatus.getValue();
		Intrinsics.checkNotNull(status);
		view.setAutoUploadEnabled(((ViewFlags)status).getEnabled() ^ true);
	}

	/**
	 * These static accept helpers each reject a null handler and pass the raw value to it,
	 * adapting the Function1 handler classes to the Consumer lambdas built in the subscribe
	 * methods.
	 */
	public static final void acceptAutoUploadStatus(Function1 handler, Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	public static final void acceptAutoUploadError(Function1 handler, Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	public static final void acceptToggleStart(Function1 handler, Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	/**
	 * Runs when setAutoUploadRejected's work completes. It logs at error level and dismisses the
	 * loading state that ChargingObserver showed.
	 */
	public static final void onAutoUploadRejected(CameraUploadsSettingsViewModel this$0) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		FileUtils2.Companion logger = FileUtils2.companion;
		String TAG = this$0.logTag;
		Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
		logger.logError(TAG, "autoUploadRejected()", "AutoUpload rejected");
		((CameraUploadsSettingsView)this$0.getSelectedItem()).dismissLoading();
	}

	/**
	 * Runs on the io thread. If setEnabled or insertGroup throws, Completable.create sends the
	 * exception to onError, so deleteFolder logs a warning instead of crashing.
	 */
	public static final void performDeleteFolder(final SyncedFolder syncedFolderDisplayItem, final CameraUploadsSettingsViewModel this$0, CompletableEmitter emitter) {
		Intrinsics.checkNotNullParameter(syncedFolderDisplayItem, "$syncedFolderDisplayItem");
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(emitter, "emitter");
		syncedFolderDisplayItem.setEnabled(false);
		this$0.manager.getFileLockManager().insertGroup(syncedFolderDisplayItem);
		// Completes only after insertGroup returns, so onComplete's reset of the pending total
		// follows the write.
		emitter.onComplete();
	}

	public static final void acceptPendingCount(Function1 handler, Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	public static final void acceptPendingError(Function1 handler, Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	public static final void acceptPendingFiles(Function1 handler, Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	public static final void acceptPendingFilesError(Function1 handler, Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	/**
	 * Always emits TRUE after storing; a throw from setAutoUploadsSortPath is delivered as an
	 * error instead.
	 */
	public static final void savePathAsync(final CameraUploadsSettingsViewModel this$0, String path, SingleEmitter emitter) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(emitter, "emitter");
		this$0.manager.getUploadRepository().setAutoUploadsSortPath(path);
		emitter.onSuccess(Boolean.TRUE);
	}

	public static final void acceptSaveStarted(Function1 handler, Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	public static final void acceptSaveResult(Function1 handler, Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	public static final void acceptFoldersState(Function1 handler, Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	public static final void acceptFilteredFolders(Function1 handler, Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	/**
	 * These static accessors give the inner handler classes and anonymous observers access to the
	 * instance's fields.
	 */
	public static final FileDataAccess getAppComponent(CameraUploadsSettingsViewModel viewModel) {
		return viewModel.manager;
	}

	/**
	 * Called by PendingFilesObserver after it stores a new list.
	 */
	public static final void refreshPendingCount(CameraUploadsSettingsViewModel viewModel) {
		viewModel.loadPendingCount();
	}

	public static final MutableLiveData<UploadProgress> getPendingFilesPageOf(CameraUploadsSettingsViewModel viewModel) {
		return viewModel.pendingFilesPage;
	}

	public static final List getPendingFiles(CameraUploadsSettingsViewModel viewModel) {
		return viewModel.pendingFiles;
	}

	public static final void setPendingFiles(CameraUploadsSettingsViewModel viewModel, List pendingFiles) {
		viewModel.pendingFiles = pendingFiles;
	}

	public static final String getLogTag(CameraUploadsSettingsViewModel viewModel) {
		return viewModel.logTag;
	}

	public static final MutableLiveData<ViewFlags> getAutoUploadStatusOf(CameraUploadsSettingsViewModel viewModel) {
		return viewModel.autoUploadStatus;
	}

	public static final MutableLiveData<ReleaseInfo> getReleaseInfoOf(CameraUploadsSettingsViewModel viewModel) {
		return viewModel.releaseInfo;
	}

	public static final MutableLiveData<List<SyncedFolder>> getFilteredFoldersOf(CameraUploadsSettingsViewModel viewModel) {
		return viewModel.filteredFolders;
	}

	public static final MutableLiveData<FolderStatusFlags> getFolderStateOf(CameraUploadsSettingsViewModel viewModel) {
		return viewModel.folderState;
	}

	public static final MutableLiveData<Boolean> getLoadingOf(CameraUploadsSettingsViewModel viewModel) {
		return viewModel.loading;
	}

	/**
	 * Copies each ViewFlags from observeActiveUploads into autoUploadStatus; invoke casts its
	 * argument, so any other element type fails with ClassCastException.
	 */
	final class AutoUploadStatusObserver extends Lambda implements Function1 {
		AutoUploadStatusObserver() {
			super(1);
		}

		public final void accept(ViewFlags autoUploadStatus) {
			Intrinsics.checkNotNullParameter(autoUploadStatus, "autoUploadStatus");
			getAutoUploadStatusOf(cameraupload.CameraUploadsSettingsViewModel.this).setValue(autoUploadStatus);
		}

		@Override
		public Object invoke(Object p1) {
			this.accept((ViewFlags)p1);
			return Unit.INSTANCE;
		}
	}

	/**
	 * Shows the view's loading state when setAutoUploadRejected's Completable is subscribed; the
	 * Disposable argument is ignored.
	 */
	final class ChargingObserver extends Lambda implements Function1 {
		ChargingObserver() {
			super(1);
		}

		public final void accept(Disposable disposable) {
			((CameraUploadsSettingsView)cameraupload.CameraUploadsSettingsViewModel.this.getSelectedItem()).showLoading();
		}

		@Override
		public Object invoke(Object p1) {
			this.accept((Disposable)p1);
			return Unit.INSTANCE;
		}
	}

	/**
	 * Shows the error's localized message on the view; the count subscription is finished after an
	 * error until loadPendingCount runs again.
	 */
	final class PendingCountErrorObserver extends Lambda implements Function1 {
		PendingCountErrorObserver() {
			super(1);
		}

		public final void accept(Throwable throwable) {
			Intrinsics.checkNotNullParameter(throwable, "throwable");
			((CameraUploadsSettingsView)cameraupload.CameraUploadsSettingsViewModel.this.getSelectedItem()).showMessage(throwable.getLocalizedMessage());
		}

		@Override
		public Object invoke(Object p1) {
			this.accept((Throwable)p1);
			return Unit.INSTANCE;
		}
	}

	/**
	 * Turns each pending count into an UploadProgress, using the repository's stored pending size
	 * as the running total.
	 */
	final class PendingCountObserver extends Lambda implements Function1 {
		PendingCountObserver() {
			super(1);
		}

		public final void accept(int count) {
			try {
				int pending;
				if (count != 0) {
					// The largest pending count seen so far is kept as the total.
					if (getAppComponent(cameraupload.CameraUploadsSettingsViewModel.this).getUploadRepository().getPendingFileSize() == 0
							|| count > getAppComponent(cameraupload.CameraUploadsSettingsViewModel.this).getUploadRepository().getPendingFileSize()) {
						getAppComponent(cameraupload.CameraUploadsSettingsViewModel.this).getUploadRepository().setPendingFileSize(count);
					}
					// Example: counts 5, 3, 1 keep the total at 5 and give pending values 1, 3 and
					// 5. If the count rises to 7 partway through, the total becomes 7 and pending
					// is 1 again.
					pending = getAppComponent(cameraupload.CameraUploadsSettingsViewModel.this).getUploadRepository().getPendingFileSize() - count + 1;
				} else {
					// A zero count resets the stored total to 0, so the next non-zero count starts
					// a new total.
					getAppComponent(cameraupload.CameraUploadsSettingsViewModel.this).getUploadRepository().setPendingFileSize(count);
					pending = 0;
				}

				MutableLiveData<UploadProgress> page = getPendingFilesPageOf(cameraupload.CameraUploadsSettingsViewModel.this);
				List files = getPendingFiles(cameraupload.CameraUploadsSettingsViewModel.this);
				int size = getAppComponent(cameraupload.CameraUploadsSettingsViewModel.this).getUploadRepository().getPendingFileSize();
				// The list comes from the last PendingFilesObserver call, and size is the total
				// after the update above.
				page.setValue(new UploadProgress(files, pending, size));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public Object invoke(Object p1) {
			// The stream emits a Number, which is narrowed to int here.
			this.accept(((Number)p1).intValue());
			return Unit.INSTANCE;
		}
	}

	final class PendingFilesErrorObserver extends Lambda implements Function1 {
		PendingFilesErrorObserver() {
			super(1);
		}

		/**
		 * Shows the error's localized message on the view; the pending-files stream ends after an
		 * error.
		 */
		public final void accept(Throwable throwable) {
			Intrinsics.checkNotNullParameter(throwable, "throwable");
			((CameraUploadsSettingsView)cameraupload.CameraUploadsSettingsViewModel.this.getSelectedItem()).showMessage(throwable.getLocalizedMessage());
		}

		@Override
		public Object invoke(Object p1) {
			this.accept((Throwable)p1);
			return Unit.INSTANCE;
		}
	}

	final class PendingFilesObserver extends Lambda implements Function1 {
		PendingFilesObserver() {
			super(1);
		}

		/**
		 * Stores the list before restarting the count stream, so the next UploadProgress is built
		 * from this list and not the previous one.
		 */
		public final void accept(List pendingFiles) {
			Intrinsics.checkNotNullParameter(pendingFiles, "pendingFiles");

			try {
				setPendingFiles(cameraupload.CameraUploadsSettingsViewModel.this, pendingFiles);
				refreshPendingCount(cameraupload.CameraUploadsSettingsViewModel.this);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public Object invoke(Object p1) {
			this.accept((List)p1);
			return Unit.INSTANCE;
		}
	}

	final class SavedObserver extends Lambda implements Function1 {
		SavedObserver() {
			super(1);
		}

		/**
		 * Dismisses loading when the save succeeds; the Boolean value is ignored.
		 */
		public final void accept(Boolean saved) {
			((CameraUploadsSettingsView)cameraupload.CameraUploadsSettingsViewModel.this.getSelectedItem()).dismissLoading();
		}

		@Override
		public Object invoke(Object p1) {
			this.accept((Boolean)p1);
			return Unit.INSTANCE;
		}
	}

	final class SavingObserver extends Lambda implements Function1 {
		SavingObserver() {
			super(1);
		}

		/**
		 * Calls showLabel with an empty string on the view when the save is subscribed; the
		 * Disposable is ignored.
		 */
		public final void accept(Disposable disposable) {
			((CameraUploadsSettingsView)cameraupload.CameraUploadsSettingsViewModel.this.getSelectedItem()).showLabel("");
		}

		@Override
		public Object invoke(Object p1) {
			this.accept((Disposable)p1);
			return Unit.INSTANCE;
		}
	}

	final class SyncedFoldersFilterObserver extends Lambda implements Function1 {
		/**
		 * Fixed at construction, so each filterSyncedFolders call keeps the media type it was
		 * called with.
		 */
		final boolean primary;

		SyncedFoldersFilterObserver(boolean primary) {
			super(1);
			this.primary = primary;
		}

		public final void accept(List<SyncedFolder> syncedFolders) {
			Intrinsics.checkNotNullParameter(syncedFolders, "syncedFolders");
			Boolean loaded = cameraupload.CameraUploadsSettingsViewModel.this.getFoldersLoaded();
			// foldersLoaded is a nullable Boolean, so this check throws if it was set to null.
			Intrinsics.checkNotNull(loaded);
			if (loaded.booleanValue()) {
				// Reset before filtering, so later emissions on this subscription do nothing until
				// foldersLoaded is set to TRUE again.
				cameraupload.CameraUploadsSettingsViewModel.this.setFoldersLoaded(Boolean.FALSE);
				List filtered;
				if (this.primary) {
					filtered = new ArrayList();

					// Example: with primary true and the list [type 0 enabled, type 0 disabled,
					// type 1 enabled], only the first folder is published.
					for (SyncedFolder folder : syncedFolders) {
						if (folder.getMediaType() == 0 && folder.isEnabled()) {
							filtered.add(folder);
						}
					}

					getFilteredFoldersOf(cameraupload.CameraUploadsSettingsViewModel.this).setValue(filtered);
				} else {
					filtered = new ArrayList();

					for (SyncedFolder folder : syncedFolders) {
						if (folder.getMediaType() == 1 && folder.isEnabled()) {
							filtered.add(folder);
						}
					}

					getFilteredFoldersOf(cameraupload.CameraUploadsSettingsViewModel.this).setValue(filtered);
				}
			}

		}

		@Override
		public Object invoke(Object p1) {
			this.accept((List)p1);
			return Unit.INSTANCE;
		}
	}

	final class SyncedFoldersStateObserver extends Lambda implements Function1 {
		SyncedFoldersStateObserver() {
			super(1);
		}

		/**
		 * Computes two short-circuit any-match flags over the list and publishes them together. An
		 * empty list gives (false, false), and [type 1 enabled] gives (false, true).
		 */
		public final void accept(List<SyncedFolder> syncedFolders) {
			Intrinsics.checkNotNullParameter(syncedFolders, "syncedFolders");
			Iterable<SyncedFolder> folders = syncedFolders;
			boolean anyPrimary = false;
			// The argument is a List, so the Collection test always holds and only the empty check
			// decides whether to scan.
			if (!(folders instanceof Collection) || !syncedFolders.isEmpty()) {
				Iterator<SyncedFolder> iterator = folders.iterator();

				while (iterator.hasNext()) {
					SyncedFolder folder = iterator.next();
					if (folder.getMediaType() == 0 && folder.isEnabled()) {
						anyPrimary = true;
						// Stops at the first match; the second scan below uses a fresh iterator.
						break;
					}
				}
			}

			boolean anySecondary;
			if (folders instanceof Collection && syncedFolders.isEmpty()) {
				anySecondary = false;
			} else {
				Iterator<SyncedFolder> iterator = folders.iterator();

				while (true) {
					if (!iterator.hasNext()) {
						anySecondary = false;
						break;
					}

					SyncedFolder folder = iterator.next();
					if (folder.getMediaType() == 1 && folder.isEnabled()) {
						anySecondary = true;
						break;
					}
				}
			}

			getFolderStateOf(cameraupload.CameraUploadsSettingsViewModel.this).setValue(new FolderStatusFlags(anyPrimary, anySecondary));
		}

		@Override
		public Object invoke(Object p1) {
			this.accept((List)p1);
			return Unit.INSTANCE;
		}
	}
}
