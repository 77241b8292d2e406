/*
 * Loads folder groups from the sync repository, sorts them and pushes them to the view, then reads
 * remote statuses to set the auto-upload state and the view's all-enabled toggle. Before each
 * load, reload records the scanned flag and the view's upload path. updateFolder saves changes to
 * a single folder and setAllAutoUpload saves them to all folders. The folders field is filled by a
 * load and later read by setAllAutoUpload, so that call expects a load to have completed.
 */
package app.sync.folder;

import android.util.Log;

import androidx.annotation.NonNull;

import com.selbelor.android.R;

import app.data.di.AppDataComponent;
import app.search.group.SearchGroup;
import app.search.model.RemoteItem;
import app.ui.mvvm.FileActionsPresenter;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

public class FolderSyncPresenterImpl extends FileActionsPresenter<FolderSyncView> implements FolderSyncPresenter {

    public List<SearchGroup> folders;
    public String uploadPath;
    /**
     * Set from reload's scanned argument; it decides the last sync time that updateFolder saves
     * and is passed to updateAutoUpload.
     */
    public boolean autoUploadEnabled = false;
    private Disposable statusSubscription;

    public FolderSyncPresenterImpl(AppDataComponent appComponent) {
        super(appComponent);
        this.uploadPath = appComponent.getContext().getString(R.string.instant_upload_path);
    }

    @Override
    public void reload(boolean scanned, int page) {
        this.autoUploadEnabled = scanned;
        this.uploadPath = getView().getUploadPath();
        loadFolders(scanned, page);
    }

    @Override
    public void setAllAutoUpload(boolean enable) {
        getView().showLoading();
        io.reactivex.Single.<Boolean>create(emitter -> {
            dataManager.getSyncRepository().setNotificationsEnabled(enable);
            // Changes the cached SearchGroup objects too, so the later showFolders call shows the
            // new state without reloading; errors are logged and reported to the view.
            for (SearchGroup folder : folders) {
                folder.setFavorite(enable);
            }
            emitter.onSuccess(true);
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                FolderSyncPresenterImpl.this.getView().hideLoading();
                FolderSyncPresenterImpl.this.getView().showFolders(folders);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, e.getMessage());
                FolderSyncPresenterImpl.this.getView().hideLoading();
                FolderSyncPresenterImpl.this.getView().onError(e.getMessage());
            }
        });
    }


    public final void loadFolders(boolean scanned, int page) {
        getView().showLoading();
        io.reactivex.Single<List<SearchGroup>> loader = io.reactivex.Single.create(emitter -> {
            // Stores the loaded list in the field before sorting; sortFolders sorts in place, so
            // the field and the emitted list are the same sorted object.
            folders = dataManager.getSyncRepository().queryRemoteFiles(scanned, uploadPath, page);
            emitter.onSuccess(sortFolders(folders));
        });
        compositeDisposable.add(loader.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(this::onFoldersLoaded, this::onFoldersError));
    }

    private void onFoldersLoaded(@NonNull List<SearchGroup> folders) throws Exception {
        // Each successful load also refreshes statuses before the view is updated; an empty list
        // shows the empty state instead.
        loadStatuses();
        getView().hideLoading();
        if (!folders.isEmpty()) {
            getView().showFolders(folders);
        } else {
            getView().showEmpty();
        }
    }

    private void onFoldersError(@NonNull Throwable throwable) throws Exception {
        getView().hideLoading();
        getView().onError(throwable.getMessage());
    }

    @Override
    public void updateFolder(SearchGroup folder) {
        io.reactivex.Completable.create(emitter -> {
            // Current time in whole seconds, truncated: 5,500 ms gives 5.
            long lastSyncTimestamp = TimeUnit.MILLISECONDS.toSeconds(new Date().getTime());
            // When auto upload is on, the saved last sync time is 0 instead of the current time.
            folder.setModifiedTime(autoUploadEnabled ? 0 : lastSyncTimestamp);
            dataManager.getSyncRepository().addUploadGroup(folder);
            emitter.onComplete();
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                Log.e(TAG, "Status "+folder.getTitle()+" enabled:"+folder.isFavorite(), throwable);
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "Status "+folder.getTitle()+" enabled:"+folder.isFavorite());
            }
        });
    }

    /**
     * The folders are confirmed: the first sync starts and the auto-upload setup counts as
     * finished, which the main screen reads before offering the setup again.
     */
    @Override
    public void resetUpload() {
        dataManager.getSyncRepository().setFolder("");
        dataManager.getDispatcher().setUploadReset(true);
    }

    // Enabled folders first, then "Camera", then the rest by title
    public final List<SearchGroup> sortFolders(List<SearchGroup> folders) {
        // Among enabled folders only the lowercase title counts, so Camera gets no priority there.
        // For example, enabled "b", disabled "a" and disabled "Camera" sort as b, Camera, a. Null
        // entries sort first, and so do null titles among enabled and among disabled folders.
        Collections.sort(folders, (o1, o2) -> {

            if (o1 == null && o2 == null) return 0;
            if (o1 == null) return -1;
            if (o2 == null) return 1;

            if (o1.isFavorite() && o2.isFavorite()) {
                if (o1.getTitle() == null) return o2.getTitle() == null ? 0 : -1;
                if (o2.getTitle() == null) return 1;
                return o1.getTitle().toLowerCase().compareTo(o2.getTitle().toLowerCase());
            }

            if (o1.isFavorite()) return -1;
            if (o2.isFavorite()) return 1;

            if (o1.getTitle() == null && o2.getTitle() == null) return 0;
            if (o1.getTitle() == null) return -1;
            if (o2.getTitle() == null) return 1;

            if ("Camera".equals(o1.getTitle())) return "Camera".equals(o2.getTitle()) ? 0 : -1;
            if ("Camera".equals(o2.getTitle())) return 1;

            return o1.getTitle().toLowerCase().compareTo(o2.getTitle().toLowerCase());
        });

        return folders;
    }


    public void loadStatuses() {
        if (statusSubscription != null) {
            compositeDisposable.remove(statusSubscription);
        }
        compositeDisposable.add(statusSubscription = dataManager.getSyncRepository().observeGroups()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::onStatusesLoaded, throwable -> Log.e(TAG, "Statuses", throwable)));
    }

    private void onStatusesLoaded(@NonNull List<RemoteItem> remoteItems) {
        // Any favorite item turns auto upload on, and any non-favorite clears allEnabled. An empty
        // list gives allEnabled true and auto upload off, while [favorite, non-favorite] gives
        // auto upload on but allEnabled false.
        boolean allEnabled = true;
        boolean isAutoUpload = false;
        for(RemoteItem remoteItem : remoteItems) {
            if (remoteItem.isFavorite()) {
                isAutoUpload = true;
            } else {
                allEnabled = false;
            }
        }
        setAutoUploadEnabled(isAutoUpload);
        getView().setAllEnabled(allEnabled);
    }

    public void setAutoUploadEnabled(boolean enabled) {
        // Passes both the newly derived flag and the one last set by reload; the result is only
        // logged.
        dataManager.getSyncRepository().observeFiltered(enabled, this.autoUploadEnabled)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        Log.e(TAG, "AutoUpload", throwable);
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "Enable AutoUpload:"+enabled);
                    }
                });
    }

}
