/*
 * Presents a list whose target is either a folder (OCFile) or a search (SearchObject).
 * navigateToTarget records the target, updates the toolbar and replaces the previous load
 * subscription; onLoadResult then copies each emitted result into items and updates the view.
 * Selection lives in selectedFiles plus two "all selected" flags, which checkAllSelected
 * recomputes against items and clearSelection resets. navigationHistory is pushed when a folder is
 * opened or the list goes up, and popped by onBack. Nearly every method calls getView(), so a view
 * must be attached.
 */
package ui.filelist;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.api.model.ids.IdChanges;
import app.api.model.ids.IdGroups;
import app.api.model.ids.IdSelection;
import app.api.model.trash.TrashIds;
import app.data.di.AppDataComponent;
import app.files.preview.ThumbnailSet;
import app.data.resource.Resource;
import app.data.resource.Status;
import app.sync.flags.SyncFlags;
import app.media.BundleParams;
import app.ui.mvvm.FileActionsPresenter;
import app.util2.FileSorter;
import app.util2.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FileListPresenter<V extends FileListView> extends FileActionsPresenter<V>
        implements FileListPresenterApi<V> {
    public static final String TAG = FileListPresenter.class.getSimpleName();
    /**
     * True only between enterSelectionMode and exitSelectionMode.
     */
    public boolean selectionMode = false;
    /**
     * Cached select-all state, recomputed by checkAllSelected and also set directly by the
     * select-all and deselect-all methods.
     */
    public boolean allFilesSelected = false;
    public boolean allFoldersSelected = false;
    public boolean selectingFolders = false;
    /**
     * Subscription of the current load, replaced on every navigation so results for an earlier
     * target no longer reach items.
     */
    public Disposable loadDisposable;
    private Disposable recentDisposable;

    /**
     * Mixed listing entries; only OCFile entries count for selection and folder or file filtering.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public ArrayList<OCFile> selectedFiles = new ArrayList<>();
    public Stack<Object> navigationHistory = new Stack<>();
    /**
     * Null until the first navigation; reload and reloadCurrent then fall back to the root.
     */
    public Object currentTarget;

    public FileListPresenter(AppDataComponent appDataComponent) {
        super(appDataComponent);
        // Registers a "/" OCFile as the root folder with the permissions object each time a
        // presenter is built.
        appDataComponent.getPermissions().setCurrentFolder(new OCFile("/"));
    }

    public void observeRecentUpdates() {
        // Emissions and errors are only logged; navigateToRoot calls this on every run.
        if(recentDisposable != null) {
            recentDisposable.dispose();
            compositeDisposable.delete(recentDisposable);
        }
        recentDisposable = dataManager.syncRecentFiles()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    Log.i(TAG, "Recent Update");
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage());
                });
        compositeDisposable.add(recentDisposable);
    }

    @Override
    public void onCreateFolderSuccess(OCFile newFolder) {
        clearSelection();
    }

    @Override
    public void onRenameSuccess(OCFile file) {
        clearSelection();
    }

    @Override
    public void onMoveSuccess(IdGroups idGroups) {
        if (isSelectionMode())
            clearSelection();

        List<Long> pinnedIds = idGroups.getPinnedIds();
        if (!pinnedIds.isEmpty()) {
            getView().onError(R.string.move_selected_error);
        }
    }

    @Override
    public void onFavoriteSuccess(IdSelection idSelection) {
            exitSelectionMode(false);

            List<Long> favoriteFolders = idSelection.getFolderIds();
            if (!favoriteFolders.isEmpty()) {
                getView().onError(R.string.favorite_selected_error);
            }
    }

    @Override
    public void onDeleteSuccess(IdChanges idChanges) {
            clearSelection();

            List<Long> removedFolders = idChanges.getAddedIds();
            if (!removedFolders.isEmpty()) {
                getView().onError(R.string.remove_selected_error);
            }
    }

    @Override
    public void onCopySuccess(TrashIds trashIds) {
        clearSelection();
        // A non-empty list from getDeletedIds shows the copy error.
        List<Long> copiedFolders = trashIds.getDeletedIds();
        if (!copiedFolders.isEmpty()) {
            getView().onError(R.string.copy_file_error);
        }
    }

    @Override
    public void selectFile(final OCFile ocFile, int itemPosition) {
        selectedFiles.add(ocFile);

        if(checkAllSelected(ocFile.isFolder())) {
            getView().notifyItemChanged(-1);
            getView().setSelectionEmptyState(getFilesSelected().isEmpty());
        } else {
            getView().notifyItemChanged(itemPosition);
            getView().setSelectionEmptyState(getFilesSelected().isEmpty());
        }
    }

    public final List<OCFile> getNonFolderItems(){
        List<OCFile> allItems = getAllFiles();

        List<OCFile> nonFolderItems = new ArrayList<>();

        for(OCFile oCfile : allItems){
            if(!oCfile.isFolder()){
                nonFolderItems.add(oCfile);
            }
        }

        return nonFolderItems;
    }

    @Override
    public synchronized void deselectFile(OCFile ocFile, int itemPosition) {
        if(selectedFiles.contains(ocFile)) {

            boolean wasFolderSelected = checkAllSelected(ocFile.isFolder());
            if (ocFile.isFolder()) {
                allFoldersSelected = false;
            } else {
                allFilesSelected = false;
            }

            selectedFiles.remove(ocFile);

            if (selectedFiles.isEmpty()) {
                clearSelection();
            }
            else if(wasFolderSelected) {
                getView().notifyItemChanged(-1);
                getView().setSelectionEmptyState(getFilesSelected().isEmpty());
            } else{
                getView().notifyItemChanged(itemPosition);
                getView().setSelectionEmptyState(getFilesSelected().isEmpty());
            }
        }
    }

    @Override
    public void reloadCurrent() {
        // With no target yet this ends in navigateToRoot(false) through reload.
        if(currentTarget == null) reload(false); else navigateTo(currentTarget);
    }

    public List<OCFile> getFolders() {
        List<OCFile> folders = new ArrayList<>();
        List<OCFile> allItems = getAllFiles();
        for(OCFile ocFile : allItems) {
            if(ocFile.isFolder()) {
                folders.add(ocFile);
            }
        }
        return folders;
    }

    /**
     * Builds a new list on each call, so callers may change it without touching items.
     */
    public final List<OCFile> getAllFiles() {
        List<OCFile> allFiles = new ArrayList<>();
        for(Object item : items) {
            if(item instanceof OCFile) {
                allFiles.add((OCFile) item);
            }
        }
        return allFiles;
    }

    @Override
    public void selectAllFiles() {
        allFilesSelected = true;

        List<OCFile> toAdd = new ArrayList<>();
        for(Object item : items) {
            if(item instanceof OCFile) {
                OCFile file = (OCFile)item;
                if(!file.isFolder()) {
                    toAdd.add((OCFile) item);
                }
            }
        }

        for(OCFile file : toAdd) {
            if(selectedFiles.contains(file))
                selectedFiles.remove(file);
        }

        selectedFiles.addAll(toAdd);
        getView().notifyItemChanged(-1);
        getView().setSelectionEmptyState(getFilesSelected().isEmpty());
    }

    public void displayEmptyState() {
        getView().showEmptyContent();
    }

    @Override
    public void onEventReceived(SyncFlags event) {
        getView().handleEvent(event);
    }

    public void navigateTo(Object target){
        navigateToTarget(target, false);
    }

    /**
     * currentTarget is set before updateToolbar because isRootFolder reads the field, not the
     * argument. The old subscription is disposed first so its results cannot overwrite items.
     * Targets that are neither OCFile nor SearchObject start no load.
     */
    public void navigateToTarget(Object target, boolean focusOnTarget) {
        currentTarget = target;
        updateToolbar(target);
        if(loadDisposable != null) {
            loadDisposable.dispose();
            compositeDisposable.delete(loadDisposable);
        }

        if(target instanceof OCFile) {
            loadDisposable = dataManager.observeChildren((OCFile)target)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> onFolderLoaded(focusOnTarget, res));
        }
        else if(target instanceof SearchObject) {
            loadDisposable = dataManager.searchObjects((SearchObject)target)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> onSearchLoaded(focusOnTarget, res));
        }

        if(loadDisposable != null) {
            compositeDisposable.add(loadDisposable);
        }
    }

    /**
     * Both the folder and search callbacks forward to onLoadResult, where focusOnTarget becomes
     * the marked flag.
     */
    private void onFolderLoaded(boolean focusOnTarget, Resource<List<Object>> res) throws Exception {
        onLoadResult(res, focusOnTarget);
    }

    private void onExternalLinksLoaded(Resource<ThumbnailSet> res) throws Exception {
        ThumbnailSet thumbnailSet = res.data;
    }

    private void onSearchLoaded(boolean focusOnTarget, Resource<List<Object>> res) throws Exception {
        onLoadResult(res, focusOnTarget);
    }

    /**
     * Items are replaced for every status, including LOADING and ERROR, so data sent with a
     * loading status is shown at once. Select-all is checked only while marked and loading.
     * Example: onBack passes true, so the box is checked during LOADING and cleared on SUCCESS.
     */
    public void onLoadResult(Resource<List<Object>> res, boolean marked) {
        Log.i("LOAD_FILES", "Subscriber Status:" + String.valueOf(res.status) + " List:" + String.valueOf(res.data.size()));

        if(res.status.equals(Status.LOADING)) {
            getView().showLoadingContent();
        }
        else if(res.status.equals(Status.ERROR)) {
            getView().hideLoadingContent();
            onError(res.error);
        }
        else {
            getView().hideLoadingContent();
        }

        items.clear();
        items.addAll(res.data);
        if(items.isEmpty()) getView().showEmptyContent(); else getView().showContent();
        getView().setSelectAllChecked(marked && res.status.equals(Status.LOADING));
    }

    /**
     * A non-root folder shows its file name and the root shows the default toolbar. In selection
     * mode both instead mark the selection as not empty. Search targets always get the default
     * toolbar.
     */
    public final void updateToolbar(Object target) {
        if(target instanceof OCFile) {
            if(!isRootFolder()) {
                if(!isSelectionMode()) {
                    getView().setToolbarTitle(((OCFile)target).getFileName());
                }
                else {
                    getView().setSelectionEmptyState(false);
                }
            }
            else {
                 if(!isSelectionMode()) {
                     getView().showDefaultToolbar();
                 }
                 else {
                     getView().setSelectionEmptyState(false);
                 }
            }
        }
        else {
            getView().showDefaultToolbar();
        }
    }

    @Override
    public boolean checkAllSelected(boolean folders) {
        if(selectedFiles.size() == getAllFiles().size()) {
            allFoldersSelected = true;
            allFilesSelected = true;
        }
        else
        {
            allFoldersSelected = selectedFiles.containsAll(getFolders());
            allFilesSelected = selectedFiles.containsAll(getNonFolderItems());
        }
        if(folders)
            return allFoldersSelected;
        else
            return allFilesSelected;
    }

    @Override
    public void applySortOrder(FileSorter.SortType sortOrder) {
        dataManager.applySortType(sortOrder, currentTarget);
        reloadCurrent();
    }

    @Override
    public boolean areAllFoldersSelected() {
        return allFoldersSelected;
    }

    @Override
    public void setSelectingFolders(boolean selectingFolders) {
        this.selectingFolders = selectingFolders;
    }

    @Override
    public void deselectAllFiles() {
        allFilesSelected = false;
        ArrayList<OCFile> nonFolders = new ArrayList<>();

        for (OCFile selected : selectedFiles) {
            if(!selected.isFolder()) {
                nonFolders.add(selected);
            }
        }

        selectedFiles.removeAll(nonFolders);

        if (selectedFiles.isEmpty()) {
            clearSelection();
        }
        else {
            getView().notifyItemChanged(-1);
            getView().setSelectionEmptyState(getFilesSelected().isEmpty());
        }
    }

    @Override
    public void showSortOptions() {
        getView().showSortDialog();
    }

    @Override
    public void selectAllFolders() {
        allFoldersSelected = true;

        List<OCFile> toAdd = new ArrayList<>();
        for(Object item : items) {
            if(item instanceof OCFile) {
                OCFile file = (OCFile)item;
                if(file.isFolder()) {
                    toAdd.add((OCFile) item);
                }
            }
        }

        for(OCFile file : toAdd) {
            if(selectedFiles.contains(file))
                selectedFiles.remove(file);
        }
        selectedFiles.addAll(toAdd);
        getView().notifyItemChanged(-1);
        getView().setSelectionEmptyState(getFilesSelected().isEmpty());
    }

    public void navigateUp(OCFile currentFolder) {
        if(!currentFolder.getRemotePath().equalsIgnoreCase("/")) {
            navigationHistory.push(currentTarget);
            getView().setViewVisibility(View.GONE);
            navigateTo(new OCFile(currentFolder.getParentPath()));
        }
    }

    @Override
    public void toggleShowHidden() {
        dataManager.getMetadata().setShowHiddenFiles(!dataManager.getMetadata().isShowHiddenFiles());
        getView().refreshHiddenFilesMenu();
    }

    @Override
    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public boolean isRootFolder() {
        if(currentTarget instanceof OCFile) {
            return  ((OCFile) currentTarget).getRemotePath().equalsIgnoreCase("/");
        }
        else {
            return false;
        }
    }

    @Override
    public void deselectAllFolders() {
        allFoldersSelected = false;
        ArrayList<OCFile> folders = new ArrayList<>();

        for (OCFile selected : selectedFiles) {
            if(selected.isFolder()) {
                folders.add(selected);
            }
        }

        selectedFiles.removeAll(folders);

        if (selectedFiles.isEmpty()) {
            clearSelection();
        }
        else {
            getView().notifyItemChanged(-1);
            getView().setSelectionEmptyState(getFilesSelected().isEmpty());
        }
    }

    @Override
    public FileSorter.SortType getSortOrder() {
      // Folder targets use their own stored order; searches and a null target use the general one.
      if(currentTarget instanceof OCFile) return dataManager.getSession((OCFile)currentTarget); else return dataManager.getSortType();
    }

    @Override
    public void navigateToRoot(boolean showLoadingContent) {
        observeRecentUpdates();
        navigationHistory.clear();
        getView().showDefaultToolbar();
        currentTarget = new OCFile("/");
        if(showLoadingContent) {
            items.clear();
            clearSelection();
            getView().setSelectAllChecked(true);
        }
        navigateTo(currentTarget);
    }

    @Override
    public void fileDownloadFinished() {
        clearSelection();
        reloadCurrent();
    }

    @Override
    public synchronized ArrayList<OCFile> getFilesSelected() {
        return selectedFiles;
    }

    public void fetchExternalLinks() {
        Log.i(TAG, "FetchExternalLinks");
        compositeDisposable.add(dataManager.observeUser()
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(res -> onExternalLinksLoaded(res)));
    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    @Override
    public void selectItemForMenu(OCFile file) {
        selectedFiles.clear();
        selectedFiles.add(file);
        getView().openOptionsMenu();
    }

    @Override
    public void loadRootAfterBottomSheet() {
        navigateToRoot(false);
    }

    @Override
    public void onItemClicked(OCFile selectedFile) {
         if(currentTarget instanceof  SearchObject) {
             openItem(selectedFile, (SearchObject) currentTarget);
         }
         else {
             openItem(selectedFile, null);
         }
    }

    @Override
    public void onBack() {
        if (selectionMode) {
            clearSelection();
        } else if (isRootFolder()) {
            getView().finishOnRoot();
        } else {
            navigateToTarget(navigationHistory.pop(), true);
        }
    }

    @Override
    public boolean isShowingHiddenFiles() {
        return dataManager.getMetadata().isShowHiddenFiles();
    }

    @Override
    public void stopLoading() {
        if(loadDisposable != null) loadDisposable.dispose();
    }

    @Override
    public void reload(boolean getLinks) {
        if(getLinks) fetchExternalLinks();
        if(currentTarget == null) navigateToRoot(false); else navigateTo(currentTarget);
    }

    @Override
    public boolean areAllFilesSelected() {
        return allFilesSelected;
    }

    @Override
    public void setFavorite(ArrayList<OCFile> oCFiles, final boolean state) {
        super.setFavorite(oCFiles,state);
        clearSelection();
    }

    @Override
    public  void showDetailsActivity(OCFile file) {
        clearSelection();
        super.showDetailsActivity(file);
    }

    @Override
    public void showResolveConflicts(List<Long> conflicts, final boolean isStartingDownload,
                                     OCFile oCFile) {
        clearSelection();
        getView().showResolveConflictsFilesDialog(conflicts,isStartingDownload, oCFile);
    }

    @Override
    public void openItem(OCFile oCFile, SearchObject searchObject) {
        BundleParams params = dataManager.getAuthenticator()
                .createAnnotatedEvent("Consulta_archivo", "Consulta_archivo", oCFile);
        dataManager.getAuthenticator().logEvent(params);
        // Generic binary type: try to resolve the real type from the file name
        if(oCFile.getMimeType().equals("application/octet-stream")){

            String aux = FileUtils.getMimeType(oCFile.getFileName());
            if(aux!=null && !aux.isEmpty()){
                oCFile.setMimeType(aux);
            }
        }
        if(oCFile.isFolder()) {
            navigationHistory.push(currentTarget);
            getView().setViewVisibility(View.GONE);
            navigateTo(oCFile);
        }
        else if(FileUtils.isPreviewable(oCFile.getMimeType())) {
            getView().openFile(oCFile, searchObject);
        }
        else  if(FileUtils.isRichDocument(oCFile) && dataManager.isConnected()){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            openRichDocument(oCFile);
        } else {
            openFileWith(oCFile);
        }
    } else {
            getView().openFile(oCFile, searchObject);
        }

    }

    @Override
    public void enterSelectionMode(OCFile initialFile) {
        allFilesSelected = false;
        allFoldersSelected = false;
        selectionMode = true;
        selectedFiles.clear();
        selectFile(initialFile, -1);
    }

    public void clearSelection() {
        exitSelectionMode(true);
    }

    @Override
    public boolean isFileSelected(OCFile file) {
        return selectedFiles != null && !selectedFiles.isEmpty() && selectedFiles.contains(file);
    }

    /**
     * With reload, the root is loaded again through navigateToRoot(false), which does not call
     * clearSelection, so this cannot recurse. Non-root targets only get a toolbar update, without
     * a reload. The view always ends with the selection shown as empty and a full refresh.
     */
    public void exitSelectionMode(boolean reload) {
        selectionMode = false;
        allFoldersSelected = false;
        allFilesSelected = false;
        selectedFiles.clear();
        if(reload) {
            if(isRootFolder()) navigateToRoot(false); else updateToolbar(currentTarget);
        }
        getView().setSelectionEmptyState(getFilesSelected().isEmpty());
        getView().notifyItemChanged(-1);
    }
}
