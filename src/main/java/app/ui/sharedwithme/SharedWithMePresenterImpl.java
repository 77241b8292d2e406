/*
 * Lists items shared with the current user and can open one specific shared file by id once the
 * list has loaded. restoreState puts the id into fileId. When a load succeeds with a nonzero id
 * and no folder opened yet, loadFileInBackground reads the file from the local store, or fetches
 * it by id from the server and stores it. It then opens the file on the main thread through
 * onItemClicked. Root navigation targets the shared-with-me search category, and currentFolder
 * records the first folder opened from that root so that going back from it returns to the root
 * list.
 */
package app.ui.sharedwithme;

import android.os.Bundle;
import android.util.Log;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.api.model.trash.TrashFileList;
import app.data.di.AppDataComponent;
import app.data.resource.Resource;
import app.data.resource.Status;
import app.util2.RemoteModelMapper;
import app.webdav.exception.EmptyErrorException;
import ui.filelist.FileListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SharedWithMePresenterImpl extends FileListPresenter<SharedWithMeView> implements SharedWithMePresenter {

    /**
     * Id of a file to open after the list loads; zero means none, and it is reset to zero once the
     * file is opened.
     */
    public long fileId;

    /**
     * Set once the pending file has been opened, so later successful loads do not fetch it again.
     */
    public boolean folderOpened = false;

    public SharedWithMePresenterImpl(AppDataComponent dataManager) {
        super(dataManager);
    }

    /**
     * Sets the loading indicator by status, then replaces the items with response.data and shows
     * the empty or content view. On success with a pending id, the indicator stays on until the
     * background file load finishes. response.data is logged and copied for every status,
     * including loading and error, so it is expected to be non-null.
     */
    @Override
    public void onLoadResult(Resource<List<Object>> response, boolean isSelectionMode) {
        Log.i("LOAD_FILES", "Subscriber Status:" + response.status + " List:" + response.data.size());
        if (response.status == Status.LOADING) {
            getView().showLoadingContent();
        } else if (response.status == Status.ERROR) {
            getView().hideLoadingContent();
            onError(response.error);
        } else {
            if (fileId != 0 && !folderOpened) {
                loadFileInBackground();
            } else {
                getView().hideLoadingContent();
            }
        }
        items.clear();
        items.addAll(response.data);
        if (items.isEmpty()) {
            getView().showEmptyContent();
        } else {
            getView().showContent();
        }
        // The select-all checkbox is reset because the items were just replaced.
        getView().setSelectAllChecked(false);
    }

    /**
     * Runs loadFile on the io scheduler and delivers its result on the main thread; the
     * subscription is kept in compositeDisposable.
     */
    public final void loadFileInBackground() {
        Single<OCFile> single = Single.create(this::loadFile);
        Disposable disposable = single
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onFileLoaded, this::onFileLoadError);
        compositeDisposable.add(disposable);
    }

    // Uses the locally stored file if present, otherwise fetches it from the server and stores it.
    private void loadFile(SingleEmitter<OCFile> emitter) throws Exception {
        OCFile file = dataManager.getLogger().getDownloadState().getFileById(fileId);
        if (file != null) {
            emitter.onSuccess(file);
        } else {
            // The server lookup takes a list of ids; only the first returned file is used.
            List<Long> params = new ArrayList<>();
            params.add(fileId);
            TrashFileList response = dataManager.getRemoteDataSource().getRemoteInfo(params);
            if (!response.getFiles().isEmpty()) {
                // Maps the remote model to an OCFile for the current account and inserts it, so
                // the next lookup for this id finds it locally.
                OCFile item = RemoteModelMapper.toOCFile(response.getFiles().get(0), dataManager.getClient().getUserId());
                dataManager.getLogger().getDownloadState().insertFile(item);
                emitter.onSuccess(item);
            } else {
                // An empty server result fails the Single, which reaches onFileLoadError.
                emitter.onError(new EmptyErrorException());
            }
        }
    }

    /**
     * Only a shared file is opened, and fileId and folderOpened are updated first so the next load
     * result does not start another fetch. A file that is not shared only hides the loading
     * indicator.
     */
    private void onFileLoaded(OCFile file) throws Exception {
        if (file != null) {
            if (file.isShared()) {
                fileId = 0;
                folderOpened = true;
                onItemClicked(file);
            }
            getView().hideLoadingContent();
        }
    }

    /**
     * Logs the message when there is one, shows a fixed deep-link error text and hides the loading
     * indicator that onLoadResult left on.
     */
    private void onFileLoadError(Throwable throwable) throws Exception {
        if (throwable.getMessage() != null) {
            Log.e(TAG, throwable.getMessage());
        }
        getView().onError(R.string.share_by_user_deeplink_error_message);
        getView().hideLoadingContent();
    }

    /**
     * First folder opened from the root list; onBack uses it to return straight to the root. It is
     * null while at the root.
     */
    public OCFile currentFolder;

    /**
     * A search target counts as root only when it equals the shared-with-me category; other
     * targets defer to the base class.
     */
    @Override
    public boolean isRootFolder() {
        if (currentTarget instanceof SearchObject) {
            return currentTarget.equals(new SearchObject(SearchObject.SearchCategoryType.SHARE_WITH_ME));
        }
        return super.isRootFolder();
    }

    /**
     * Takes the id only when it is nonzero, so a bundle without the key keeps the current fileId,
     * because getLong returns 0 for a missing key.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getLong("file_id") != 0) {
            fileId = savedInstanceState.getLong("file_id");
        }
    }

    /**
     * Ignores addToBackStack and always targets the shared-with-me category.
     */
    @Override
    public void navigateToRoot(boolean addToBackStack) {
        getView().showDefaultToolbar();
        currentTarget = new SearchObject(SearchObject.SearchCategoryType.SHARE_WITH_ME);
        navigateTo(currentTarget);
    }

    /**
     * Going back from the remembered first folder clears it and shows the root, instead of using
     * the base back behaviour. The check calls equals on currentFolder, so an OCFile target relies
     * on openItem having set it first.
     */
    @Override
    public void onBack() {
        if (currentTarget instanceof OCFile && currentFolder.equals(currentTarget)) {
            currentFolder = null;
            navigateToRoot(false);
        } else {
            super.onBack();
        }
    }

    /**
     * Records a folder only while currentFolder is empty, so nested folders never replace the
     * first one; files pass straight through.
     */
    @Override
    public void openItem(OCFile file, SearchObject query) {
        if (file.isFolder() && currentFolder == null) {
            currentFolder = file;
        }
        super.openItem(file, query);
    }
}
