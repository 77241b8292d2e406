/*
 * Drives a folder browser. loadFolder looks a folder up in stored data, and observeFolderContents
 * makes it current and subscribes to its contents. Each emission goes to onFolderContentLoaded,
 * which refills the shared folderContent list and updates the view. Any lookup or observation
 * failure falls back to loading the root "/". selectedFiles holds files passed in to share and
 * only decides whether the back control is shown.
 */
package app.files.folder;

import com.brivivel.android.data.db.room.model.OCFile;

import app.data.di.AppDataComponent;
import app.data.resource.Resource;
import app.data.resource.Status;
import app.ui.mvvm.FileActionsPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FolderPresenter extends FileActionsPresenter<FolderView>
    implements FolderContract {

  public OCFile currentFolder;
  /**
   * Returned as-is by getFolderContent, so whoever holds it sees every clear and refill, which is
   * why notifyDataChanged follows each refill.
   */
  public ArrayList<OCFile> folderContent = new ArrayList<>();
  public ArrayList<OCFile> selectedFiles = new ArrayList<>();

  /**
   * Subscription to the current folder's contents; it is replaced on every folder change so only
   * one folder feeds folderContent.
   */
  public Disposable folderDisposable;
  public boolean favoritesMode;

  public FolderPresenter(AppDataComponent dataManager) {
    super(dataManager);
  }

  @SuppressWarnings("checkresult")
  @Override
  public void loadFolder(OCFile file) {
    // If the stored lookup fails or finds nothing, recoverToRoot reloads "/" instead of leaving
    // the screen empty.
    compositeDisposable.add(io.reactivex.Single.<OCFile>create(emitter -> loadFileFromDatabase(file, emitter))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(this::observeFolderContents, this::recoverToRoot));
  }

  @SuppressWarnings("checkresult")
  @Override
  public void onCreateFolderSuccess(OCFile file) {
    loadFolder(currentFolder);
  }

  @Override
  public ArrayList<OCFile> getFolderContent() {
    return folderContent;
  }

  @Override
  public OCFile getCurrentFolder() {
    return currentFolder;
  }

  @Override
  public boolean isSelected(OCFile file) {
    return selectedFiles.contains(file);
  }

  @Override
  public void onBackPressed() {
    // Requires initializeFolder to have run, because currentFolder is null until then.
    if (currentFolder.getRemotePath().equals("/")) {
      getView().finishBrowsing(currentFolder);
    } else {
      navigateToParent(currentFolder);
    }
  }

  @Override
  public void initializeFolder(boolean reset, String action, ArrayList<OCFile> filesToShare,
      String favoritesPermission) {
    // A later call without reset keeps the folder being browsed, and filesToShare is appended to
    // any earlier selection.
    if (reset || currentFolder == null) {
      folderContent.clear();
      currentFolder = new OCFile("/");
    }

    if (filesToShare != null && !filesToShare.isEmpty()) {
      selectedFiles.addAll(filesToShare);
    }

    // favoritesMode is only ever set to true, and it switches later loads from observeParent to
    // observeFolder.
    if (favoritesPermission != null && !favoritesPermission.isEmpty()) {
      favoritesMode = true;
    }

    loadFolder(currentFolder);
  }

  private void recoverFromLoadError(Throwable throwable) throws Exception {
    loadFolder(new OCFile("/"));
  }

  private void loadFileFromDatabase(OCFile file, SingleEmitter<OCFile> emitter) throws Exception {
    OCFile ocFile = dataManager.getLogger().getParentFolder(file);
    if (ocFile != null) {
      emitter.onSuccess(ocFile);
    } else {
      emitter.onError(new Exception());
    }
  }

  private void observeFolderContents(OCFile file) throws Exception {
    this.currentFolder = file;
    getView().showFolder(file);
    // Stops updates from the previously shown folder before subscribing to the new one.
    if (folderDisposable != null) {
      folderDisposable.dispose();
      compositeDisposable.delete(folderDisposable);
    }
    io.reactivex.Flowable<Resource<List<OCFile>>> folderContentFlowable = favoritesMode ?
        dataManager.observeFolder(file)
        : dataManager.observeParent(file);
    this.folderDisposable = folderContentFlowable
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onFolderContentLoaded, this::recoverFromLoadError);
  }

  private void recoverToRoot(Throwable throwable) throws Exception {
    loadFolder(new OCFile("/"));
  }

  /**
   * Every status, LOADING and ERROR included, replaces the content, so data must be non-null,
   * because addAll on null throws.
   */
  public final void onFolderContentLoaded(Resource<List<OCFile>> listResource) {
    Status status = listResource.status;
    if (status == Status.LOADING) {
      getView().showLoadingContent();
    } else if (status == Status.ERROR) {
      getView().hideLoadingContent();
      onError(listResource.error);
    } else {
      getView().hideLoadingContent();
    }
    getView().setBackVisible(isSelectionOutsideFolder());
    setFolderContent(listResource.data);
    if (!folderContent.isEmpty()) {
      getView().showFileList();
    } else {
      getView().showEmptyContent();
    }
    getView().notifyDataChanged();
  }

  public final void setFolderContent(List<OCFile> files) {
    folderContent.clear();
    folderContent.addAll(files);
  }

  public final void navigateToParent(OCFile file) {
    folderContent.clear();
    loadFolder(new OCFile(file.getParentPath()));
  }

  public final boolean isSelectionOutsideFolder() {
    // Only the first selected file is checked. Back is hidden when that file's parent path equals
    // the current folder's path, and shown otherwise or when nothing is selected.
    return selectedFiles == null || selectedFiles.isEmpty() || !selectedFiles.get(0).getParentPath()
        .contentEquals(currentFolder.getRemotePath());
  }
}
