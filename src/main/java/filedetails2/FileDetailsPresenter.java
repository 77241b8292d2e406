/*
 * Holds one file in a MutableLiveData and reacts to file operations for the details screen.
 * loadFile sets the file at once, then observes the download-state DAO query keyed by that file's
 * id on an io thread and posts the first row of each emission back to the LiveData on the main
 * thread. getFile and getSelectedFiles read that same LiveData, so loadFile must run before them.
 * Removal and move callbacks check the leftover items in the response and either show an error or,
 * after a full removal, close the view obtained from getSelectedItem.
 */
package filedetails2;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base2.BaseFilesPresenter;
import app.base2.MainView;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import app.files.dao.FileDao;

import io.reactivex.disposables.CompositeDisposable;

import app.model3.DrawHistory;
import app.model3.EditHistory;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;

import app.repository.FileDataAccess;

/**
 * Presenter for the details screen of a single file
 */
public final class FileDetailsPresenter extends BaseFilesPresenter implements FileDetailsContract {

    public static final Companion companion = new Companion();

    /**
     * Set directly by loadFile, then updated by postValue from the DAO stream.
     */
    public MutableLiveData liveFile = new MutableLiveData();

    public FileDetailsPresenter(FileDataAccess preferences) {
        super(preferences);
    }

    /**
     * Wraps the current file in a one-element list for the shared file actions; throws
     * NullPointerException if no file is loaded yet.
     */
    @Override
    public ArrayList getSelectedFiles() {
        ArrayList selectedFiles = new ArrayList();
        Object selectedFile = liveFile.getValue();
        Objects.requireNonNull(selectedFile);
        selectedFiles.add(selectedFile);
        return selectedFiles;
    }

    @Override
    public OCFile getFile() {
        return (OCFile)liveFile.getValue();
    }

    @Override
    public LiveData getLiveFile() {
        return liveFile;
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void sendFile(OCFile ocFile) {}

    @Override
    public void onFilesRemoved(EditHistory response) {
        // Items left in the undo stack mean some files were not removed, so an error is shown
        // instead of closing the screen.
        Collection missing = response.getUndoStack();
        if (!missing.isEmpty()) {
            MainView view = this.getSelectedItem();
            ((FileActionsView) view).showMessageRes(R.string.remove_selected_error);
        } else {
            MainView view = this.getSelectedItem();
            ((FileActionsView) view).finish();
        }
    }

    @Override
    public void onFilesMoved(DrawHistory response) {
        // A non-empty future-states collection signals a failed move; on success nothing happens
        // and the screen stays open.
        Collection missing = response.getFutureStates();
        if (!missing.isEmpty()) {
            MainView view = this.getSelectedItem();
            ((FileActionsView) view).showMessageRes(R.string.move_selected_error);
        }
    }

    @Override
    public void loadFile(OCFile ocFile) {
        // LiveData.setValue must run on the main thread, so loadFile must be called from it; the
        // stream later uses postValue instead.
        liveFile.setValue(ocFile);

        CompositeDisposable subscriptions = this.subscriptions;
        FileDao fileQueries = manager.getDownloadQueue().getDownloadState();
        // Keeps liveFile in step with the stored file
        Flowable flowable = fileQueries.observeFilesByParentId(ocFile.getFileId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Each emission takes the first row of the list; an empty list is ignored. Errors are only
        // logged. The subscription joins subscriptions so it is disposed with them.
        subscriptions.add(flowable.subscribe(
                ocFiles -> {
                    if (!((List) ocFiles).isEmpty()) liveFile.postValue(((List) ocFiles).get(0));
                },
                error -> Log.e(TAG, "Flowable OCFile", (Throwable) error)));
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public static final String TAG = FileDetailsPresenter.class.getSimpleName();
}
