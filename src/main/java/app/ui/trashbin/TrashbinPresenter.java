/*
 * Drives the trash bin screen: it tracks the folder being shown, a back stack of earlier folders,
 * the loaded entries and a selection compared by id. initFolder or openFolder set currentFolder
 * and call loadFiles, which observes that folder on an IO thread and passes each Resource through
 * handleLoadResult into allFiles and the view. Restore and remove send the chosen entries to the
 * repository through runOperation, upsert the files for the returned ids into the local file list
 * and subtract those ids from allFiles. initFolder must run before back presses or reloads, and
 * selectAll and selectFile rely on a load having set allFiles.
 */
package app.ui.trashbin;

import android.util.Log;

import app.base2.BaseFilesPresenter;
import app.data.remote.Resource;
import app.data.remote.ResourceStatus;
import app.data.remote.SingleLoader;
import app.db.model.FolderRequest;
import app.model3.LayerSet;
import app.model3.LayerStack;
import app.repository.FileDataAccess;

import analytics.BundleParams;

import com.selbelor.android.R;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrashbinPresenter extends BaseFilesPresenter implements TrashbinView {
    /**
     * Selection set; membership is decided by id, so two instances of the same entry count once.
     */
    public ArrayList<FolderRequest> selectedFiles;
    public FolderRequest currentFolder;
    /**
     * Folder shown before the last openFolder; the back fallback when folderHistory is empty.
     */
    public FolderRequest previousFolder;
    public boolean selectionMode;
    /**
     * Handle of the running folder load, disposed before each new one starts.
     */
    public io.reactivex.disposables.Disposable loadDisposable;
    /**
     * Entries of the current folder after prepareFileList, set by handleLoadResult and trimmed in
     * place by subtractFiles.
     */
    public List<FolderRequest> allFiles;
    /**
     * Recomputed by selectFile, set by selectAll, cleared by deselectFile and clearSelection5.
     */
    public boolean allSelected;
    /**
     * Folders opened before the current one, most recent last.
     */
    private final ArrayList<FolderRequest> folderHistory = new ArrayList<>();

    public TrashbinPresenter(FileDataAccess manager) {
        super(manager);
        this.selectedFiles = new ArrayList<>();
    }

    @Override
    public String getSelectionTitle() {
        // With three entries selected, the count 3 picks the plural form and fills in the number;
        // with none the title is empty.
        if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
            String title = (this.manager.getResources().
                    getQuantityString(R.plurals.items_selected_count,
                            this.selectedFiles.size(), this.selectedFiles.size()));
            return title;
        }
        return "";
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        // Leaving selection mode drops the selection; entering it keeps whatever is already
        // selected.
        if (!selectionMode) {
            if (this.selectedFiles != null &&
                    !this.selectedFiles.isEmpty()) this.selectedFiles.clear();
        }
        this.selectionMode = selectionMode;
    }

    @Override
    public boolean isInSelectionMode() {
        return this.selectionMode;
    }

    @Override
    public void reload() {
        loadFiles();
    }

    @Override
    public void initFolder() {
        this.currentFolder = createRootFolder();
        loadFiles();
    }

    @Override
    public void showCurrentFolder() {
        ((TrashbinView2)getView()).showFolder(this.currentFolder);
    }

    @Override
    public void selectFile(FolderRequest trashbinFile) {
        if (!isSelected(trashbinFile)) this.selectedFiles.add(trashbinFile);
        // All-selected when the counts match, e.g. 4 selected of 4 loaded; selecting an entry
        // twice leaves both count and flag unchanged.
        this.allSelected = (this.selectedFiles.size() == getAllFiles().size());
        ((TrashbinView2)getView()).updateSelectionTitle();
    }

    @Override
    public void onFileLongPress(FolderRequest trashbinFile) {
        selectFile(trashbinFile);
        ((TrashbinView2)getView()).showSelectionMode();
    }

    @Override
    public boolean isAllSelected() {
        return this.allSelected;
    }

    @Override
    public Object getSelectedFiles2() {
        return this.selectedFiles;
    }

    @Override
    public void showSelectedFiles(ArrayList files) {
        ((TrashbinView2)getView()).showFileOptions(files);
    }

    @Override
    public void selectAll() {
        // Does nothing when the folder is empty; otherwise replaces the selection with every
        // loaded entry.
        if (!this.allFiles.isEmpty()) {
            this.allSelected = true;
            this.selectedFiles.clear();
            this.selectedFiles.addAll(getAllFiles());
            ((TrashbinView2)getView()).updateSelectionTitle();
        }
    }

    public List getAllFiles() {
        return this.allFiles;
    }

    @Override
    public void clearSelection5() {
        this.allSelected = false;
        ((TrashbinView2)getView()).hideSelectionActions();
    }

    @Override
    public synchronized void deselectFile(FolderRequest trashbinFile) {
        // Matches by id, so the element removed may be a different instance from the one passed
        // in.
        FolderRequest toRemove = null;
        for (FolderRequest f : this.selectedFiles) {
            if (f.getId() == trashbinFile.getId()) toRemove = f; // Compare by id
        }
        if (toRemove != null) {
            this.selectedFiles.remove(toRemove);
            this.allSelected = false;
        }
        // An emptied selection closes the selection actions instead of showing a zero count.
        if (this.selectedFiles.isEmpty()) {
            ((TrashbinView2)getView()).hideSelectionActions();
        } else {
            ((TrashbinView2)getView()).updateSelectionTitle();
        }
    }

    @Override
    public boolean isSelected(FolderRequest trashbinFile) {
        boolean contained = false;
        if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
            for (FolderRequest f : this.selectedFiles) {
                if (f.getId() == trashbinFile.getId()) contained = true; // Compare by id
            }
        }
        return contained;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode, then climbs one folder level, and closes the screen
        // only at the top. Traced: opening A from root and then B stores history [root, A] with B
        // current. Back from B, whose parent path is not "/", pops A and leaves [root]. Back from
        // A, whose parent path is "/", rebuilds root and clears the history. Back at root, whose
        // path is "/", closes.
        if (this.selectionMode) {
            ((TrashbinView2)getView()).hideSelectionActions();
        } else {
            if ("/".equals(this.currentFolder.getPath())) { // At the top level
                ((TrashbinView2)getView()).close();
            } else {
                // folderHistory holds the folders opened before the current one, so each back
                // returns one level.
                if (currentFolder.getParentPath().equalsIgnoreCase("/")) {
                    // from second level back to root
                    currentFolder = createRootFolder();
                    folderHistory.clear();
                } else {
                    // from third level back
                    currentFolder = folderHistory.isEmpty() ? previousFolder
                            : folderHistory.remove(folderHistory.size() - 1);
                }
                loadFiles();
            }
        }
    }

    @Override
    public void onMenuAction(TrashbinSelectionDialog.MenuAction action, List files) {
        // Any other action is ignored; each handled one records a menu analytics event after
        // starting its work.
        if (action == TrashbinSelectionDialog.MenuAction.RESTORE) {
            // Restore
            restoreSelected(files);
            trackEvent("Restaurar");
        } else if (action == TrashbinSelectionDialog.MenuAction.REMOVE) {
            // Remove
            removeSelected(files);
            trackEvent("Eliminar");
        }
    }

    public void openFolder(FolderRequest folder) {
        // Each open overwrites previousFolder and adds the current folder to folderHistory.
        previousFolder = currentFolder;
        folderHistory.add(currentFolder);
        currentFolder = folder;
        loadFiles();
    }

    @Override
    public void onFileClick(FolderRequest trashbinFile) {
        // Folders are entered; a plain file opens the options for just that file.
        if (trashbinFile.isFolder()) {
            openFolder(trashbinFile);
        } else {
            ArrayList options = new ArrayList();
            options.add(trashbinFile);
            ((TrashbinView2)getView()).showFileOptions(options);
        }
    }

    public FolderRequest createRootFolder() {
        // The root is built fresh on each call, with id -1; onBackPressed treats a current path of
        // "/" as the top level.
        FolderRequest folder = new FolderRequest("/", "");
        folder.setId(-1);
        return folder;
    }

    public void loadFiles() {
        // Disposing the previous load keeps results for a folder the user has already left from
        // reaching the view.
        if (loadDisposable != null) loadDisposable.dispose();
        loadDisposable = this.manager.observeOperation(this.currentFolder).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                doOnSubscribe(filesLoad -> onDeleteStarted((org.reactivestreams.Subscription)filesLoad)).
                subscribe(filesList -> onFilesLoaded((Resource)filesList));
    }

    /**
     * Runs when the load is subscribed: shows the new folder and empties the selection and the
     * list so old entries do not linger.
     */
    public final void onDeleteStarted(org.reactivestreams.Subscription filesLoad) {
        ((TrashbinView2)getView()).showFolder(this.currentFolder);
        ((TrashbinView2)getView()).clearSelectionState();
        ((TrashbinView2)getView()).clearList();
    }

    public final void onFilesLoaded(Resource filesList) {
        // A null resource is shown as an empty folder; either way the loading indicator is
        // dismissed.
        if (filesList != null) {
            handleLoadResult((Resource) filesList);
        } else {
            showEmptyState();
        }
        ((TrashbinView2)getView()).dismissLoading();
    }

    public final void removeSelected(List files) {
        ((TrashbinView2)getView()).showCount(R.string.wait_a_moment);
        // The loader's source sends the entries to the repository; the ids in its result drive
        // both the local upsert in transform and the list update in deliver.
        runOperation(new SingleLoader<LayerStack, LayerStack>() {
            @Override
            public Single getSource() {
                return TrashbinPresenter.this.manager.observeFilesList(files);
            }

            @Override
            public void deliver(LayerStack layers) {
                handleResult(layers);
            }

            @Override
            public LayerStack transform(LayerStack layers) {
                return resolveFiles(layers);
            }

            private void handleResult(LayerStack layers) {
                ((TrashbinView2) getView()).hideSelectionActions();
                // Removes loaded entries whose id came back, then redraws what remains.
                subtractFiles(layers.getLayers(),
                        getAllFiles());
                ((TrashbinView2) getView()).showFiles(getAllFiles());
                ((TrashbinView2)getView()).dismissLoading();
            }

            private LayerStack resolveFiles(LayerStack layers) {
                List fileTrash = new ArrayList();
                // Ids with no local match are skipped; the found entries are written back with one
                // upsertAll.
                for (Object id : layers.getLayers()) {
                    FolderRequest fileToAdd = TrashbinPresenter.this.manager.getDownloadQueue().getFileList().getById((Long) id);
                    if (fileToAdd != null) {
                        fileTrash.add(fileToAdd);
                    }
                }
                TrashbinPresenter.this.manager.
                        getDownloadQueue().getFileList().upsertAll(fileTrash);
                return layers;
            }
        });
    }

    public final void restoreSelected(List files) {
        ((TrashbinView2)getView()).showCount(R.string.wait_a_moment);
        // Same flow as removeSelected, except that the source is the repository's updateFiles
        // call.
        runOperation(new SingleLoader<LayerSet, LayerSet>() {
            @Override
            public Single getSource() {
                return TrashbinPresenter.this.manager.updateFiles(files);
            }

            @Override
            public void deliver(LayerSet layers) {
                handleResult(layers);
            }

            @Override
            public LayerSet transform(LayerSet layers) {
                return resolveFiles(layers);
            }

            private void handleResult(LayerSet layers) {
                ((TrashbinView2) getView()).hideSelectionActions();
                subtractFiles(layers.getLayers(), getAllFiles());
                ((TrashbinView2) getView()).showFiles(getAllFiles());
                ((TrashbinView2)getView()).dismissLoading();
            }

            private LayerSet resolveFiles(LayerSet layers) {
                List fileTrash = new ArrayList();
                for (Object id : layers.getLayers()) {
                    FolderRequest fileToAdd = TrashbinPresenter.this.manager.getDownloadQueue().getFileList().getById((Long) id);
                    if (fileToAdd != null) {
                        fileTrash.add(fileToAdd);
                    }
                }
                TrashbinPresenter.this.manager.
                        getDownloadQueue().getFileList().upsertAll(fileTrash);
                return layers;
            }
        });
    }

    /**
     * Matches are collected first and removed after both loops, so the list is not changed while
     * it is iterated. E.g. files with ids 1, 2, 3 and layers [2, 5] leave ids 1 and 3; the same
     * list object is returned.
     */
    public final List subtractFiles(List layers, List files) {
        List toRemove = new ArrayList();
        for (Object file : files) {
            for (Object id : layers) {
                if (((FolderRequest)file).getId() == ((Long)id).longValue()) {
                    toRemove.add(file);
                }
            }
        }
        files.removeAll(toRemove);
        return files;
    }

    public final void handleLoadResult(Resource filesList) {
        // The log reads the data's size before the status is checked, so every Resource here must
        // carry a non-null list, even while loading.
        Log.i("LOAD_FILES", "Subscriber Status:" + filesList.status + " List:" + ((List)filesList.data).size());
        Resource result = filesList;
        // LOADING clears the list, ERROR refreshes it and hands the error to handleAuthFailure,
        // and any other status refreshes it; the data is shown afterwards in all three cases.
        if (result.status == ResourceStatus.LOADING)
            ((TrashbinView2)getView()).clearList();
        else if (result.status == ResourceStatus.ERROR) {
            ((TrashbinView2)getView()).refreshList();
            handleAuthFailure(result.error);
        }
        else
            ((TrashbinView2)getView()).refreshList();
        if (!((List)result.data).isEmpty()) {
            prepareFileList((List)result.data);
            ((TrashbinView2)getView()).refreshList();
            allFiles = (List)result.data;
            // A lone entry without a name is shown as an empty folder rather than as a row.
            if(allFiles.size() == 1){
                try {
                    if(allFiles.get(0).getName() == null){
                        throw new NullPointerException();
                    }
                    ((TrashbinView2)getView()).showFiles(((List)result.data));
                } catch (NullPointerException e){
                    ((TrashbinView2)getView()).showEmptyView();
                }
            } else {
                ((TrashbinView2)getView()).showFiles(((List)result.data));
            }
        } else {
            // An empty result still replaces allFiles, so later selection counts see zero entries.
            allFiles = (List)result.data;
            ((TrashbinView2)getView()).showEmptyView();
        }
    }

    public final void showEmptyState() {
        ((TrashbinView2)getView()).showEmptyView();
        ((TrashbinView2)getView()).refreshList();
    }

    public final void prepareFileList(List filesList) {
        FolderRequest toRemove = null;
        // Drops the entry equal to the current folder, the last match if there are several, then
        // reverses the list in place; allFiles shares this list.
        for (Object f : filesList) {
            if (f.equals(currentFolder)) toRemove = (FolderRequest)f;
        }
        if (toRemove != null) filesList.remove(toRemove);
        Collections.reverse(filesList); // Reverse list
    }

    public final void trackEvent(String action) {
        // Every event goes under the same section and screen labels; only the action differs.
        this.saveActivity(new BundleParams("Secciones Menú",
                "Archivos Eliminados",
                action) );
    }
}
