/*
 * Drives folder browsing, starting from the root path "/". start loads the root, clicking a folder
 * loads it, and clicking any other file sends it to the view. Back loads the parent, or closes the
 * picker at the root. currentFolder and disposable always describe the latest loadFolder call.
 */
package folderpicker;

import com.brivivel.android.data.db.room.model.OCFile;

import app.data.di.AppDataComponent;
import app.data.resource.Resource;
import app.data.resource.Status;
import app.ui.mvvm.FileActionsPresenter;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FolderPickerPresenter extends FileActionsPresenter<FolderPickerView>
    implements FolderPickerContract {

  public OCFile currentFolder;
  public Disposable disposable;

  public FolderPickerPresenter(AppDataComponent appDataComponent) {
    super(appDataComponent);
  }

  @Override public void start() {
    loadFolder(new OCFile("/"));
  }

  @Override public void onFileClicked(OCFile file) {
    if (file.isFolder()) {
      loadFolder(file);
    } else {
      getView().sendFile(file);
    }
  }

  @Override public void onBackPressed() {
    // currentFolder must already be set by start or a click. The root is recognized by its file
    // name being "/".
    if (currentFolder.getFileName().equalsIgnoreCase("/")) {
      getView().close();
    } else {
      loadFolder(new OCFile(currentFolder.getParentPath()));
    }
  }

  public final void loadFolder(OCFile folder) {
    this.currentFolder = folder;
    // Disposing the previous subscription stops results for a folder the user has left from
    // reaching the view.
    if (disposable != null) {
      disposable.dispose();
      compositeDisposable.delete(disposable);
    }
    disposable = dataManager.observeFiles(folder, "image", "DIR")
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onFolderLoaded, this::onLoadError);
    compositeDisposable.add(disposable);
  }

  /**
   * A load failure outside the root folder falls back to the root folder.
   */
  private void onLoadError(Throwable throwable) throws Exception {
    if (!currentFolder.getFileName().equalsIgnoreCase("/")) {
      loadFolder(new OCFile("/"));
    }
  }

  public final void onFolderLoaded(Resource<List<OCFile>> resource) {
    if (resource.status == Status.LOADING) {
      getView().showLoadingContent();
    } else {
      getView().hideLoadingContent();
    }
    getView().showFolders(resource.data);
  }
}
