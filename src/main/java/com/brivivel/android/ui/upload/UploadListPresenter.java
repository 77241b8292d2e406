/*
 * Connects the upload list screen to the file repository and the file lock manager. start() builds
 * the upload stream, which runs on the io scheduler and delivers on the main thread, and stores it
 * in uploadDisposable. loadUploads() and onEvent() then subscribe to that stream, so start() must
 * run before either of them. Each user action wraps one repository or lock-manager call in a lazy
 * Completable on the same two schedulers, shows loading when subscribed, and hides it on
 * completion or error. Every subscription goes into the inherited subscriptions container, and
 * onCleared() disposes it.
 */
package com.brivivel.android.ui.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.repository.FileDataAccess;

import com.selbelor.android.R;

import java.util.List;

import app.db.model.FileEntry;
import app.db.model.FolderEntry;

import app.base2.BaseFilesPresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;

import io.reactivex.functions.Consumer;

import app.upload.ui.UploadsView;

import app.upload2.UploadStatus;
import app.upload2.UploadStatusWithCancel;

import app.util3.FileUtils2;

public class UploadListPresenter extends BaseFilesPresenter implements UploadListView {
    public final MutableLiveData uploadingState = new MutableLiveData<>(false);
    /**
     * Holds true while the last list seen had entries and false otherwise; only updateUploads
     * writes it, and only when that state flips.
     */
    public final MutableLiveData<Boolean> hasUploadsLive = new MutableLiveData<>(false);
    /**
     * Despite its name this is a Flowable, not a Disposable, and it stays null until start()
     * assigns it; each subscribe call makes a separate subscription to this chain.
     */
    public Flowable<List<FileEntry>> uploadDisposable;
    public boolean autoActionFlag = false;
    /**
     * Records the state last pushed to hasUploadsLive, so updateUploads can tell a real transition
     * from a repeated one.
     */
    public boolean hadUploads = false;
    /**
     * Reflects the most recent list only and stays false until the first list arrives.
     */
    public boolean hasUploads;

    /**
     * The manager and subscriptions used throughout are inherited from BaseFilesPresenter and set
     * up by it from this data access.
     */
    public UploadListPresenter(FileDataAccess dataAccess) {
        super(dataAccess);
    }

    @Override
    public UploadsView getSelectedItem() {
        return (UploadsView) super.getSelectedItem();
    }

    @Override
    public MutableLiveData<Boolean> getHasUploadsLive() {
        return hasUploadsLive;
    }

    @Override
    public void start() {
        // observeOn(main) matters because updateUploads calls LiveData.setValue, which must run on
        // the main thread, while subscribeOn(io) keeps the repository query off it.
        uploadDisposable = manager.getFileRepository()
                .observeUploads()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        // This must follow the assignment above, because loadUploads subscribes to
        // uploadDisposable.
        loadUploads();
    }

    @Override
    public void onCleared() {
        // Disposing first stops any in-flight stream or action from reaching the view once the
        // presenter is cleared.
        subscriptions.dispose();
        super.onCleared();
    }

    @Override
    public void onUnhandledEvent(@NonNull Consumer consumer) {

    }

    @Override
    public boolean hasUploads() {
        return hasUploads;
    }

    @Override
    public void removeProgressUploads2() {
        buildRemoveProgressCompletable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        getSelectedItem().hideLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        subscriptions.add(d);
                        getSelectedItem().showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Concatenating with an empty string turns a null exception message into
                        // the text "null", so logError never receives null.
                        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "removeProgressUploads()", "" + e.getMessage());
                        getSelectedItem().hideLoading();
                        getSelectedItem().showMessage(getSelectedItem().getString(R.string.generic_error));
                    }
                });
    }

    @Override
    public void handleAutoAction(@NonNull UploadMenuFragment.UploadMenuAction action, @NonNull FolderEntry folderEntry) {
        switch (action) {
            case AUTO_CANCEL_UPLOAD: {
                cancelProgressPending2(folderEntry);
                break;
            }
            case AUTO_RETRY_UPLOAD: {
                retryPendingFile2(folderEntry);
                break;
            }
        }
    }

    @Override
    public void openFile(@NonNull UploadStatus status, @Nullable FileEntry entry) {
        getSelectedItem().openUpload(status, entry);
    }

    @Override
    public void onUploadAction(@NonNull UploadMenuFragment.UploadMenuAction action, @NonNull FileEntry fileEntry) {
        switch (action) {
            case CANCEL_UPLOAD: {
                cancelUpload(fileEntry);
                break;
            }
            case RETRY_UPLOAD: {
                retryUpload2(fileEntry);
                break;
            }
            case REMOVE_UPLOAD: {
                removeUpload2(fileEntry);
                break;
            }
        }
    }

    @Override
    public void clearAllErrors2() {
        // Follows the same pattern as the other actions, but a failure shows common_error rather
        // than generic_error.
        io.reactivex.Completable.create((io.reactivex.CompletableEmitter emitter) -> clearAllErrorsAction(emitter))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        getSelectedItem().hideLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        subscriptions.add(d);
                        getSelectedItem().showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "clearAllErrors()", "" + e.getMessage());
                        getSelectedItem().hideLoading();
                        getSelectedItem().showMessage(getSelectedItem().getString(R.string.common_error));
                    }
                });
    }

    @Override
    public void onProgressUpdate(@NonNull UploadStatusWithCancel status, @Nullable FolderEntry folderEntry) {
        getSelectedItem().showProgress(status, folderEntry);
    }

    @Override
    public void onEvent(@NonNull Consumer consumer) {
        subscriptions.add(uploadDisposable
                .subscribe(consumer, throwable -> showActionError(throwable)));
    }

    /**
     * Each emitted list goes to updateUploads, and calling this twice adds a second subscription,
     * so every list would then be handled twice.
     */
    public final void loadUploads() {
        subscriptions.add(
                uploadDisposable.subscribe(
                        list -> updateUploads(list),
                        throwable -> showLoadError2(throwable)
                )
        );
    }

    /**
     * The retry goes through the file repository on io; whether it succeeds or fails, loading is
     * hidden, and a failure also shows generic_error.
     */
    public void retryUpload2(@NonNull FileEntry fileEntry) {
        buildRetryUploadCompletable(fileEntry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        getSelectedItem().hideLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        subscriptions.add(d);
                        getSelectedItem().showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "retryUpload()", "" + e.getMessage());
                        getSelectedItem().hideLoading();
                        getSelectedItem().showMessage(getSelectedItem().getString(R.string.generic_error));
                    }
                });
    }

    /**
     * Removes one failed entry through removeFailedUpload on the io scheduler, with the same
     * loading and error handling as the other actions.
     */
    public void removeUpload2(@NonNull FileEntry fileEntry) {
        buildRemoveUploadCompletable(fileEntry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        getSelectedItem().hideLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        subscriptions.add(d);
                        getSelectedItem().showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "removeUpload()", "" + e.getMessage());
                        getSelectedItem().hideLoading();
                        getSelectedItem().showMessage(getSelectedItem().getString(R.string.generic_error));
                    }
                });
    }

    /**
     * Cancels a single file's upload through the repository, using the same loading and error
     * handling as the other actions.
     */
    public void cancelUpload(@NonNull FileEntry fileEntry) {
        buildCancelUploadCompletable(fileEntry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        getSelectedItem().hideLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        subscriptions.add(d);
                        getSelectedItem().showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "removeProgressUploads()", "" + e.getMessage());
                        getSelectedItem().hideLoading();
                        getSelectedItem().showMessage(getSelectedItem().getString(R.string.generic_error));
                    }
                });
    }

    /**
     * Restarts a pending folder upload through the file lock manager rather than the file
     * repository.
     */
    public void retryPendingFile2(@NonNull FolderEntry folderEntry) {
        buildRetryPendingCompletable(folderEntry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        getSelectedItem().hideLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        subscriptions.add(d);
                        getSelectedItem().showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "retryPendingFile()", "" + e.getMessage());
                        getSelectedItem().hideLoading();
                        getSelectedItem().showMessage(getSelectedItem().getString(R.string.generic_error));
                    }
                });
    }

    /**
     * Cancels a folder's pending upload and lowers the pending count by one; see
     * cancelProgressAction.
     */
    public void cancelProgressPending2(@NonNull FolderEntry folderEntry) {
        buildCancelProgressCompletable(folderEntry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        getSelectedItem().hideLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        subscriptions.add(d);
                        getSelectedItem().showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        FileUtils2.companion.logError(BaseFilesPresenter.TAG, "cancelProgressPending()", "" + e.getMessage());
                        getSelectedItem().hideLoading();
                        getSelectedItem().showMessage(getSelectedItem().getString(R.string.generic_error));
                    }
                });
    }

    /**
     * Completable.create is lazy, so removeProgressAction runs only when subscribed, on whatever
     * thread subscribeOn picks; an exception thrown inside it is passed to onError rather than
     * thrown to the caller.
     */
    public final io.reactivex.Completable buildRemoveProgressCompletable() {
        return io.reactivex.Completable.create((io.reactivex.CompletableEmitter emitter) -> removeProgressAction(emitter));
    }

    /**
     * The repository call is synchronous, so onComplete fires only after it has returned.
     */
    public final void removeProgressAction(io.reactivex.CompletableEmitter emitter) {
        manager.getFileRepository().removeProgressUploads();
        emitter.onComplete();
    }

    public final io.reactivex.Completable buildRemoveUploadCompletable(@NonNull FileEntry fileEntry) {
        return io.reactivex.Completable.create((io.reactivex.CompletableEmitter emitter) -> removeUploadAction(fileEntry, emitter));
    }

    public final void removeUploadAction(FileEntry finalFile, io.reactivex.CompletableEmitter emitter) {
        manager.getFileRepository().removeFailedUpload(finalFile);
        emitter.onComplete();
    }

    public final io.reactivex.Completable buildCancelUploadCompletable(@NonNull FileEntry fileEntry) {
        return io.reactivex.Completable.create((io.reactivex.CompletableEmitter emitter) -> cancelUploadAction(fileEntry, emitter));
    }

    public final void cancelUploadAction(FileEntry finalFile, io.reactivex.CompletableEmitter emitter) {
        manager.getFileRepository().cancelUpload(finalFile);
        emitter.onComplete();
    }

    /**
     * Unlike the other actions, this one goes through the file lock manager's startUpload.
     */
    public final void retryPendingFileAction(FolderEntry finalFile, io.reactivex.CompletableEmitter emitter) {
        manager.getFileLockManager().startUpload(finalFile);
        emitter.onComplete();
    }

    public final io.reactivex.Completable buildRetryPendingCompletable(@NonNull FolderEntry folderEntry) {
        return io.reactivex.Completable.create((io.reactivex.CompletableEmitter emitter) -> retryPendingFileAction(folderEntry, emitter));
    }

    public final void retryUploadAction(FileEntry finalFile, io.reactivex.CompletableEmitter emitter) {
        manager.getFileRepository().retryUpload(finalFile);
        emitter.onComplete();
    }

    public final io.reactivex.Completable buildRetryUploadCompletable(@NonNull FileEntry fileEntry) {
        return io.reactivex.Completable.create((io.reactivex.CompletableEmitter emitter) -> retryUploadAction(fileEntry, emitter));
    }

    /**
     * Download-queue errors are cleared before failed uploads, so an exception in the first step
     * means the second never runs.
     */
    public final void clearAllErrorsAction(io.reactivex.CompletableEmitter emitter) {
        manager.getDownloadQueue().getErrors().clear();
        manager.getFileRepository().clearFailedUploads();
        emitter.onComplete();
    }

    /**
     * The read and the write of the pending size share one lock on the upload repository object,
     * so other code that locks the same object cannot slip in between them; for example, 3 becomes
     * 2. There is no floor check, so 0 becomes -1.
     */
    public final void cancelProgressAction(FolderEntry folderEntry, io.reactivex.CompletableEmitter emitter) {
        manager.getFileLockManager().cancelPending(folderEntry);
        synchronized (manager.getUploadRepository()) {
            manager.getUploadRepository().setPendingFileSize(manager.getUploadRepository().getPendingFileSize() - 1);
        }
        emitter.onComplete();
    }

    public final io.reactivex.Completable buildCancelProgressCompletable(@NonNull FolderEntry folderEntry) {
        return io.reactivex.Completable.create((io.reactivex.CompletableEmitter emitter) -> cancelProgressAction(folderEntry, emitter));
    }

    /**
     * Emits on hasUploadsLive only when emptiness changes. For example, starting with hadUploads
     * false, a list of 2 emits true and sets hadUploads to true; a later list of 5 emits nothing;
     * an empty list then emits false.
     */
    public final void updateUploads(@NonNull List<FileEntry> list) {
        hasUploads = list.size() > 0;
        // This local shadows the field and holds the same value; the comparison below uses the
        // local.
        boolean hasUploads = list.size() > 0;
        if (hasUploads != hadUploads) {
            hasUploadsLive.setValue(!hadUploads);
            hadUploads = !hadUploads;
        }
        getSelectedItem().showUploadCount(list.size(), false);
    }

    /**
     * getLocalizedMessage may return null, and that null is passed on to showMessage as it is.
     */
    public final void showLoadError2(@NonNull Throwable throwable) {
        getSelectedItem().showMessage(throwable.getLocalizedMessage());
    }

    public final void showActionError(@NonNull Throwable throwable) {
        getSelectedItem().showMessage(throwable.getLocalizedMessage());
    }

}
