/*
 * Drives folder browsing for the file chooser: it keeps the current folder, subscribes to that
 * folder's file list on an IO thread and pushes each result to the view on the main thread. Only
 * one folder subscription is live at a time, since loading a folder disposes the previous one.
 * Back navigation climbs to the parent path and closes the view at root, and a load error falls
 * back to root.
 */
package filechooser;

import app.repository.FileDataAccess;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.base2.BaseFilesPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import app.data.remote.Resource;
import app.data.remote.ResourceStatus;

public class FileChooserPresenter extends BaseFilesPresenter implements FileChooserActions {

    public OCFile currentFolder;
    public Disposable subscription;

    public FileChooserPresenter(FileDataAccess repository) {
        super(repository);
    }

    @Override
    public void onFileClicked(OCFile ocFile) {
        if (ocFile.isFolder()){
            loadFolder(ocFile);
        }else{
            ((FileChooserView) getSelectedItem()).showFile(ocFile);
        }
    }

    /**
     * A load failure outside the root folder falls back to the root folder.
     */
    public final void onLoadError(Throwable error) {
        // Skipping the reload when already at root keeps a failing root load from retrying itself
        // in a loop.
        if (currentFolder == null || !currentFolder.getFileName().equalsIgnoreCase("/")) {
            loadFolder(new OCFile("/"));
        }
    }

    public final void loadFolder(OCFile folder){
        currentFolder = folder;
        // Disposing and removing the old subscription keeps results for a folder already left from
        // reaching the view.
        if(subscription != null){
            subscription.dispose();
            subscriptions.remove(subscription);
        }
        subscription = manager.observeFileFields(currentFolder, "image", "DIR")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResource -> onFolderLoaded((Resource) listResource), error -> onLoadError((Throwable) error));
        subscriptions.add(subscription);
    }

    public final void onFolderLoaded(Resource listResource) {
        Resource resource = listResource;
        // A loading result clears the list first, any other status refreshes it, and the data is
        // shown in both cases.
        if (resource.status == ResourceStatus.LOADING){
            ((FileChooserView) getSelectedItem()).clearList();
        }else{
            ((FileChooserView) getSelectedItem()).refreshList();
        }
        ((FileChooserView) getSelectedItem()).showFiles((List) resource.data);

    }

    @Override
    public void onBackPressed() {
        // Needs start or a folder load to have set currentFolder first.
        if(currentFolder.getFileName().equalsIgnoreCase("/")){
            ((FileChooserView) getSelectedItem()).close();
        }else{
            OCFile backNavigator = new OCFile(currentFolder.getParentPath());
            loadFolder(backNavigator);
        }
    }

    @Override
    public void start() {
        loadFolder(new OCFile("/"));
    }
}
