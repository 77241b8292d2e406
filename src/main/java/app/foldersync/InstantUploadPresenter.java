/*
 * Loads the instant-upload folder list and keeps folder enabled flags and the auto-upload schedule
 * in line with it. reload records wifiOnly and the view's upload path. loadFiles then queries and
 * sorts folders on an io thread, and onFilesLoaded shows them on the main thread and starts
 * loadStatus. loadStatus watches the upload queue, and each emission recomputes whether all or any
 * folders are enabled, updates auto-upload through setAutoUpload and sets the view's select-all
 * state. Single-folder and select-all changes run off the main thread through the file lock
 * manager.
 */
package app.foldersync;

import android.util.Log;

import app.repository.FileDataAccess;

import app.base2.BaseFilesPresenter;

import app.db.model.SyncedFolder;

import app.sync.SyncFolder;

import com.selbelor.android.R;

import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class InstantUploadPresenter extends BaseFilesPresenter implements FolderSyncPresenter {

    /**
     * The path passed to findUploads. It starts as the instant_upload_path string and is replaced
     * by the view's value on each reload.
     */
    public String uploadPath;
    /**
     * The sorted folders from the last queryFiles. The same list object is what the view receives,
     * and applyEnabled changes its elements in place.
     */
    public List<SyncFolder> items;
    /**
     * The last wifiOnly given to reload, which setAutoUpload reuses when it schedules work.
     */
    public boolean wifiOnly = false;
    /**
     * The current queue subscription, kept so loadStatus can dispose it before subscribing again
     * instead of stacking observers on every reload.
     */
    private io.reactivex.disposables.Disposable statusDisposable;

    public InstantUploadPresenter(
            final FileDataAccess dataAccessLayer
    ) {
        super(dataAccessLayer);
        uploadPath = dataAccessLayer.getResources().getString(R.string.instant_upload_path);
    }

    @Override
    public void reload(
            final boolean wifiOnly,
            final int sortBy,
            final boolean ascending,
            final boolean clearCache
    ) {
        this.wifiOnly = wifiOnly;
        // Each view call casts getSelectedItem() to FolderSyncView, so the attached view must
        // implement that interface or a ClassCastException follows.
        uploadPath = (
                (FolderSyncView) getSelectedItem()
        )
                .getUploadPath();
        this.loadFiles(wifiOnly, sortBy, ascending, clearCache);
    }

    /**
     * Runs resetItem on an io thread and only logs the outcome, using the folder's enabled flag at
     * the time the log is written.
     */
    @Override
    public void onItemChanged(final SyncFolder item) {
        final InstantUploadPresenter presenter = this;
        Completable
                .create(
                        (emitter) -> {
                            presenter.resetItem(item, emitter);
                        }
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        new io.reactivex.CompletableObserver() {
                            @Override
                            public void onSubscribe(final io.reactivex.disposables.Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                                Log.i(TAG, "Status " + item.getName() + " enabled:" + item.isEnabled());
                            }

                            @Override
                            public void onError(final Throwable e) {
                                Log.e(TAG, "Status " + item.getName() + " enabled:" + item.isEnabled(), e);
                            }
                        }
                );
    }

    /**
     * Shows loading first. On success the view is handed the presenter's items, whose flags
     * applyEnabled has just set. On failure, onLoadError hides loading and shows the message.
     */
    @Override
    public void setAllEnabled(final boolean enabled) {
        (
                (FolderSyncView) getSelectedItem()
        )
                .showLoading();
        final InstantUploadPresenter presenter = this;
        Single
                .<Boolean>create(
                        emitter -> {
                            presenter.applyEnabled(enabled, emitter);
                        }
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        new io.reactivex.observers.DisposableSingleObserver<Boolean>() {
                            @Override
                            public void onError(final Throwable err) {
                                Log.e(TAG, err.getMessage());
                                onLoadError(err);
                            }

                            @Override
                            public void onSuccess(final Boolean comp) {
                                (
                                        (FolderSyncView) getSelectedItem()
                                )
                                        .dismissLoading();
                                (
                                        (FolderSyncView) getSelectedItem()
                                )
                                        .showItems(items);
                            }
                        }
                );
    }

    /**
     * Passes the enable flag and the stored wifiOnly to scheduleWork, so reload must have run for
     * the intended wifiOnly to apply. The result is only logged.
     */
    public void setAutoUpload(final boolean isChecked) {
        manager
                .getFileLockManager()
                .scheduleWork(isChecked, wifiOnly)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        new io.reactivex.CompletableObserver() {

                            @Override
                            public void onSubscribe(final io.reactivex.disposables.Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                                Log.i(TAG, "Enable AutoUpload:" + isChecked);
                            }

                            @Override
                            public void onError(final Throwable e) {
                                Log.e(TAG, "AutoUpload", e);
                            }
                        }
                );
    }

    /**
     * Passes the flag to setChargingOnly and sets every loaded folder's enabled flag to match. It
     * relies on items having been set by an earlier queryFiles. The Single then succeeds with
     * TRUE.
     */
    public final void applyEnabled(final boolean enabled, final SingleEmitter emitter) {
        manager
                .getFileLockManager()
                .setChargingOnly(enabled);
        for (final SyncFolder item : items) {
            item.setEnabled(enabled);
        }
        emitter.onSuccess(Boolean.TRUE);
    }

    /**
     * Cancels queued work through cancelByTag, then marks the upload path for reset in the upload
     * repository.
     */
    @Override
    public void resetUploadPath() {
        manager
                .getFileLockManager()
                .cancelByTag("");
        manager
                .getUploadRepository()
                .setUploadPathReset(true);
    }

    public void loadStatus() {
        if (statusDisposable != null) {
            statusDisposable.dispose();
        }
        io.reactivex.disposables.Disposable d =
                manager
                        .getFileLockManager()
                        .observeQueue()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(
                                folders -> onStatusLoaded((List<SyncedFolder>) folders)
                        );
        // Also added to subscriptions, so it is held with the presenter's other subscriptions.
        subscriptions.add(d);
        statusDisposable = d;
    }

    /**
     * For example, flags [true, false] give anySelected true and allSelected false, so auto-upload
     * is kept on while the select-all switch shows unchecked. An empty list gives allSelected true
     * and anySelected false.
     */
    public final void onStatusLoaded(final List<SyncedFolder> items) {
        boolean allSelected = true;
        boolean anySelected = false;
        for (
                final SyncedFolder item :
                items
        ) {
            if (item.isEnabled()) {
                anySelected = true;
            } else {
                allSelected = false;
            }
        }
        this.setAutoUpload(anySelected);
        (
                (FolderSyncView) getSelectedItem()
        )
                .setAllSelected(allSelected);
    }

    /**
     * Shows loading, runs queryFiles on an io thread, and delivers the sorted list or the error on
     * the main thread. The disposable joins subscriptions.
     */
    public final void loadFiles(
            final boolean wifiOnly,
            final int sortBy,
            final boolean ascending,
            final boolean clearCache
    ) {
        (
                (FolderSyncView) getSelectedItem()
        )
                .showLoading();
        final InstantUploadPresenter presenter = this;
        final io.reactivex.disposables.Disposable disposable = Single
                .<List<SyncFolder>>create(
                        emitter -> {
                            presenter.queryFiles(wifiOnly, sortBy, ascending, clearCache, emitter);
                        }
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        items -> {
                            presenter.onFilesLoaded(items);
                        },
                        error -> {
                            presenter.onLoadError(error);
                        }
                );
        subscriptions.add(disposable);
    }

    /**
     * Clears the last sync time before handing the folder's SyncedFolder to insertGroup. If either
     * call throws, the error goes to the observer's onError instead of onComplete.
     */
    public final void resetItem(
            final SyncFolder item,
            final CompletableEmitter emitter
    ) {
        item.setLastSyncTime(0L);
        manager
                .getFileLockManager()
                .insertGroup(item.getSyncedFolder());
        emitter.onComplete();
    }

    public final void queryFiles(
            final boolean wifiOnly,
            final int sortBy,
            final boolean ascending,
            final boolean clearCache,
            final SingleEmitter emitter
    ) {
        // Raw cast, because findUploads' result is taken as a SyncFolder list. The field ends up
        // holding the sorted list, since sortFiles sorts in place.
        items = (List)
                manager
                        .getFileLockManager()
                        .findUploads(
                                wifiOnly,
                                uploadPath,
                                sortBy,
                                ascending,
                                clearCache
                        );
        final List<SyncFolder> files = sortFiles(items);
        emitter.onSuccess(files);
    }

    public final void onFilesLoaded(final List<SyncFolder> items) {
        // loadStatus runs after every successful load and replaces any earlier queue subscription.
        this.loadStatus();
        (
                (FolderSyncView) getSelectedItem()
        )
                .dismissLoading();

        if (!items.isEmpty()) {
            (
                    (FolderSyncView) getSelectedItem()
            )
                    .showItems(items);
        } else {
            (
                    (FolderSyncView) getSelectedItem()
            )
                    .showEmpty();
        }
    }

    public final void onLoadError(final Throwable error) {
        (
                (FolderSyncView) getSelectedItem()
        )
                .dismissLoading();
        (
                (FolderSyncView) getSelectedItem()
        )
                .showMessage(
                        error.getMessage()
                );
    }

    /**
     * Sorts in place and returns the same list, so the items field and the list shown are one
     * object.
     */
    public final List<SyncFolder> sortFiles(final List<SyncFolder> items) {
        Collections
                .sort(
                        items,
                        InstantUploadPresenter::compareItems
                );
        return items;
    }

    /**
     * Null folders come first and enabled folders come before disabled ones. Enabled folders sort
     * by lower-cased name with null names first. Disabled folders put null names first, then a
     * name exactly "Camera" (case-sensitive), then lower-cased names. So disabled "Alpha",
     * disabled "Camera", enabled "b" and enabled "A" sort as A, b, Camera, Alpha.
     */
    public static int compareItems(final SyncFolder arg0, final SyncFolder arg1) {
        if (null == arg0 && null == arg1) return 0;
        else if (null == arg0) return -1;
        else if (null == arg1) return 1;

        if (arg0.isEnabled() && arg1.isEnabled()) {
            if (null == arg0.getName()) return null == arg1.getName() ? 0 : -1;
            if (null == arg1.getName()) return 1;
            return arg0.getName().toLowerCase().compareTo(arg1.getName().toLowerCase());
        } else if (arg0.isEnabled()) return -1;
        else if (arg1.isEnabled()) return 1;
        else if (null == arg0.getName() && null == arg1.getName()) return 0;
        else if (null == arg0.getName()) return -1;
        else if (null == arg1.getName()) return 1;
        else if ("Camera".equals(arg0.getName())) return "Camera".equals(arg1.getName()) ? 0 : -1;
        else if ("Camera".equals(arg1.getName())) return 1;

        return arg0.getName().toLowerCase().compareTo(arg1.getName().toLowerCase());
    }
}
