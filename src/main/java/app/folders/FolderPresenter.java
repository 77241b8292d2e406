/*
 * Drives a folder picker. It resolves a folder by path, observes its contents and keeps the
 * resulting files in items, the same list FolderAdapter reads. init picks the start folder and
 * records the files passed in as selected. openFolder2 looks the folder up on an io thread and
 * hands it to loadFiles, which replaces any earlier observation so that only the newest folder's
 * stream updates items. A folder that fails to open falls back to the root, and back navigation
 * walks up parent paths until the root hands control to the view.
 */
package app.folders;

import analytics.BundleParams;
import app.base2.BaseFilesPresenter;
import app.data.remote.Resource;
import app.data.remote.ResourceStatus;
import app.repository.FileDataAccess;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import io.reactivex.disposables.Disposable;

public class FolderPresenter extends BaseFilesPresenter implements FolderContract {

    public String searchText;
    /**
     * Files handed to init; isSelected and hasSelectionChanged read them.
     */
    public ArrayList selectedFiles4 = new ArrayList<OCFile>();
    public ArrayList items = new ArrayList<OCFile>();

    public OCFile currentFolder;

    public boolean listAll;

    /**
     * The single live folder observation; each loadFiles call replaces it.
     */
    public Disposable loadSubscription;

    public FolderPresenter(FileDataAccess dataAccess) {
        super(dataAccess);
    }

    @Override
    public OCFile getCurrentFolder() {
        return currentFolder;
    }

    @Override
    public void openFolder2(final OCFile file) {
        // fetchFolder runs on an io thread and the result arrives on the main thread; swapping the
        // order of observeOn and subscribeOn would not change this.
        Single.create(emitter -> fetchFolder(file, emitter))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(ocFile -> loadFiles((OCFile) ocFile), error -> {
                    // A failure for any folder other than the root reopens the root. A failure for
                    // the root itself stops here, so a missing root cannot loop through
                    // onLoadError and openFolder2 without end.
                    if (!"/".equals(file.getRemotePath())) {
                        onLoadError(error);
                    }
                });
    }

    // Selection stays enabled unless the selected files already sit in the current folder
    public final boolean hasSelectionChanged() {
        // Only the first selected file is compared with currentFolder.getRemotePath(), so currentFolder must
        // not be null here.
        return selectedFiles4 == null ||
                selectedFiles4.isEmpty() ||
                !((OCFile) this.selectedFiles4.get(0)).getParentPath().contentEquals(currentFolder.getRemotePath());
    }

    /**
     * Refills items in place rather than replacing the reference, because the adapter holds this
     * same list through getItems2.
     */
    public final void replaceItems(final List<OCFile> files) {
        items.clear();
        items.addAll(files);
    }

    public final void fetchFolder(final OCFile file, final SingleEmitter emitter) {
        // The stored OCFile found by path is emitted instead of the argument, so the path-only
        // stubs built by onLoadError and navigateToParent are swapped for full records.
        final OCFile match = manager.getDownloadManager().findFileByPath(file.getRemotePath());
        if (match != null) {
            emitter.onSuccess(match);
        } else {
            emitter.onError(new Exception());
        }
    }

    // Fall back to the root folder when the requested one cannot be resolved
    public final void onLoadError(final Throwable error) {
        final OCFile folder = new OCFile("/");
        openFolder2(folder);
    }

    public final void loadFiles(final OCFile file) {
        currentFolder = file;
        ((FolderView) getSelectedItem()).showFolderTitle(file);

        // Disposing the previous observation first keeps an older folder's stream from overwriting
        // items after navigation.
        if (loadSubscription != null) {
            loadSubscription.dispose();
            subscriptions.delete(loadSubscription);
        }

        loadSubscription = (listAll ?
                manager.observeFolder(file) :
                manager.observeFileChanges(file))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> handleResult((Resource) it), error -> onLoadError((Throwable) error));
    }

    private void handleResult(final Resource result) {
        // Every state goes on to refill items from result.data and to choose between the list and
        // the empty view. LOADING first clears the view's list, and ERROR also passes result.error
        // to handleAuthFailure.
        if (result.status == ResourceStatus.LOADING) {
            ((FolderView) getSelectedItem()).clearList();
        } else if (result.status == ResourceStatus.ERROR) {
            ((FolderView) getSelectedItem()).refreshList();
            handleAuthFailure(result.error);
        } else {
            ((FolderView) getSelectedItem()).refreshList();
        }

        ((FolderView) getSelectedItem()).setSelectionEnabled(hasSelectionChanged());
        // Must come before the emptiness check below, which reads the refilled list.
        replaceItems((List<OCFile>) result.data);

        if (!items.isEmpty()) {
            ((FolderView) getSelectedItem()).showFileList();
        } else {
            ((FolderView) getSelectedItem()).showEmptyView();
        }

        ((FolderView) getSelectedItem()).refreshMenu();
    }

    @Override
    public void init(boolean createNew, String searchParam, ArrayList selectedFiles, String callback) {
        // Without createNew, an existing currentFolder is kept and reopened, so a reused presenter
        // returns to the same folder.
        if (createNew || currentFolder == null) {
            items.clear();
            currentFolder = new OCFile("/");
        }

        searchText = searchParam;
        // Entries are appended, so files from an earlier init call stay in the list.
        if(selectedFiles != null && !selectedFiles.isEmpty()) {
            selectedFiles4.addAll(selectedFiles);
        }

        // A null searchParam makes loadFiles use observeFolder. A non-null one leaves listAll
        // unchanged, which is false on a new presenter.
        if (searchText == null) {
            listAll = true;
        }

        openFolder2(currentFolder);
    }

    public final void navigateToParent(final OCFile file) {
        // Items are cleared before the new OCFile built from file.getParentPath() is opened.
        items.clear();
        openFolder2(new OCFile(file.getParentPath()));
    }

    @Override
    public ArrayList getItems2() {
        return items;
    }

    @Override
    public void onBackPressed() {
        // currentFolder must already be set, normally by init, before this is called.
        if (currentFolder.getRemotePath().equals("/")) {
            ((FolderView) getSelectedItem()).onBackRoot(currentFolder);
        } else {
            navigateToParent(currentFolder);
        }
    }

    @Override
    public void onFileRenamed(final OCFile newFile) {
        // A renamed folder is opened under its new record; a renamed file just reloads the current
        // folder.
        if (newFile.isFolder()) {
            openFolder2(newFile);
        } else {
            openFolder2(currentFolder);
        }
    }

    @Override
    public boolean isSelected(final OCFile file) {
        // Membership uses List.contains, so it depends on OCFile.equals.
        return selectedFiles4.contains(file);
    }

    @Override
    public void requestUpload(BundleParams params) {
        logEvent(params);
    }

    @Override
    public boolean folderExists(String path) {
        return manager.getDownloadManager().hasFilePath(path);
    }

    // The server creates the folder at path; it is stored locally and then opened
    @Override
    public void createFolderNamed(String path) {
        subscriptions.add(manager.getFileSyncHelper().getFileByPath(path)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(folder -> {
                    manager.getDownloadManager().getDownloadState().insertFile((OCFile) folder);
                    return folder;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(folder -> openFolder2((OCFile) folder), error -> handleAuthFailure((Throwable) error)));
    }
}
