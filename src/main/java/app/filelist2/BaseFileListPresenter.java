/*
 * Keeps a file-list screen's browsing and multi-selection state and pushes changes to the attached
 * view. loadFolder sets currentDirectory, swaps the single active folder or search subscription,
 * and routes each emitted Resource into updateResource, which rebuilds the files list.
 * selectedFiles2, selectionMode and the allFilesSelected/allFoldersSelected flags are shared by
 * the select and deselect methods. Emptying the selection goes through clearSelection, which
 * resets the flags and can reload the root. folderBackStack records directories entered by
 * drilling in, so onBackPressed can pop them.
 */
package app.filelist2;

import android.view.View;

import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.ui.search.category.model.SearchObject;
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity;
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity;

import analytics.BundleParams;
import app.base2.BaseFilesPresenter;
import app.data.remote.Resource;
import app.data.remote.ResourceStatus;
import app.model3.DrawHistory;
import app.model3.EditHistory;
import app.model3.ImageHistory;
import app.place.PlaceSelection;
import app.util3.FileSorter;
import app.util3.FileUtils2;
import app.util3.MimeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import model.Catalog;
import io.reactivex.disposables.Disposable;

public abstract class BaseFileListPresenter extends BaseFilesPresenter implements FileListPresenterApi {
    public static final String FILE_LIST_TAG = BaseFileListPresenter.class.getSimpleName();
    public Disposable currentSubscription;
    /**
     * Displayed items from the latest update; it may mix OCFile and OCShare entries, so readers
     * filter with instanceof OCFile.
     */
    public ArrayList files = new ArrayList<>();
    /**
     * Current selection; only OCFile items are added, which the OCFile casts in deselectFolders
     * and deselectFiles depend on.
     */
    public ArrayList selectedFiles2 = new ArrayList<>();
    public ArrayList cachedFiles = new ArrayList<>();
    /**
     * Either an OCFile folder, a SearchObject, or null before the first navigation; null makes
     * refreshCurrentFolder fall back to the root.
     */
    public Object currentDirectory;

    public boolean selectionMode;
    public boolean allFoldersSelected;
    public boolean allFilesSelected;
    public PlaceSelection fileModel = new PlaceSelection();
    /**
     * Directories pushed before drilling into a folder (openFileWithSearch, sendFile) and popped
     * by onBackPressed; navigateToRoot empties it.
     */
    public Stack folderBackStack = new Stack<>();

    public BaseFileListPresenter(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
        // Points the upload store at the root path before any navigation happens.
        fileDataAccess.getUploadsStore().setCurrentFolder(new OCFile("/"));
    }

    /** The attached view is a file-list view (app.filelist2.FileListView). */
    @Override
    public FileListView getView() {
        return (FileListView) super.getView();
    }

    @Override
    public FileListView getSelectedItem() {
        return (FileListView) super.getSelectedItem();
    }

    public static void logUpdate(final Object resource) {
        FileUtils2.Companion.logInfo(FILE_LIST_TAG, "fetchOcFiles()", "Files Update");

    }

    public static void logError(final Throwable throwable) {
        // The string concatenation turns a null localized message into the text "null" instead of
        // throwing.
        FileUtils2.Companion.logError(FILE_LIST_TAG, "fetchOcFiles()", ""+throwable.getLocalizedMessage());

    }

    /**
     * Syncs the search bar with the target. A non-root folder shows its name as the query, the
     * root clears the query, and a search target always clears it. In selection mode, folder
     * targets hide the search bar instead.
     */
    private void updateViewForItem(Object item) {
        if (item instanceof OCFile ) {
            if ( !isRootFolder()) {
                if(!isInSelectionMode()){
                    getSelectedItem().showSearchQuery(((OCFile) item).getFileName());
                }
                else{
                    getSelectedItem().setSearchVisible(false);
                }
            }
            else{
                if(!isInSelectionMode()) {
                    getSelectedItem().clearSearchQuery();
                }
                else{
                    getSelectedItem().setSearchVisible(false);
                }
            }

        }
        else{

            getSelectedItem().clearSearchQuery();
        }

    }

    @Override
    public void selectFiles(List nFile) {

        // Enters selection mode, then adds every non-folder OCFile from files to the caller's
        // list, so nFile is changed in place.
        selectionMode=true;

        for(Object o:files){
            if(o instanceof OCFile) {
                OCFile item = ((OCFile) o);
                if(!item.isFolder()){
                    nFile.add(item);
                }

            }
        }

        // Drops entries already selected before addAll, so re-selecting the same files leaves no
        // duplicates in selectedFiles2.
        for(OCFile item: (List<OCFile>)nFile){
            if (selectedFiles2.contains(item))
                selectedFiles2.remove(item);
        }

        selectedFiles2.addAll(nFile);
        getSelectedItem().showMessageResId(-1);
        // The search bar stays visible only while nothing is selected; the same call follows each
        // selection change below.
        getSelectedItem().setSearchVisible(getSelectedFiles().isEmpty());

    }

    @Override
    public synchronized ArrayList getSelectedFiles() {
        return selectedFiles2;
    }

    @Override
    public void reloadFiles(boolean shareListLoaded) {
        if (shareListLoaded) {
            // Refreshes fileModel from the root observation before the folder itself is reloaded.
            fetchExternalLinks2();
        }
        if (currentDirectory == null) navigateToRoot(false);
        else navigateTo(currentDirectory);
    }

    @Override
    public void onFilesCopied(List files, boolean ignoreETag, OCFile parentFile) {
        clearSelectionAndRefresh();
        getSelectedItem().setFiles(files, ignoreETag, parentFile);
    }

    public void navigateTo(Object folder) {
        loadFolder(folder, false);
    }

    @Override
    public void onFavoriteChanged(ImageHistory modified) {
        // Passing false resets the selection without touching the search bar or reloading the
        // root, unlike clearSelectionAndRefresh.
        clearSelection(false);
        if (!modified.getRedoStack().isEmpty()) {
            getSelectedItem().showMessageRes(R.string.favorite_selected_error);
        }

    }

    @Override
    public boolean isSelected(OCFile file) {
        // The null and empty checks make this false, without a contains scan, when nothing is
        // selected.
        return selectedFiles2 != null && !selectedFiles2.isEmpty() &&
                selectedFiles2.contains(file);
    }


    @Override
    public synchronized void deselectFile(OCFile file, int position) {

        if(!isSelected(file))
            return;

        if (selectedFiles2.contains(file)) {

            // Called before the file is removed, so it reports whether every item of this file's
            // kind was still selected. Example: both folders selected and one is deselected gives
            // true, and the message then gets -1 instead of the position.
            boolean fileRemoved= updateSelectAllState(file.isFolder());

            if (file.isFolder()) {
                allFoldersSelected = false;
            } else {
                allFilesSelected = false;
            }

            selectedFiles2.remove(file);

            // Removing the last selected item leaves selection mode through
            // clearSelectionAndRefresh.
            if (selectedFiles2.isEmpty())
                clearSelectionAndRefresh();

            else {

               if(fileRemoved){
                   getSelectedItem().showMessageResId(-1);
               }
               else{
                   getSelectedItem().showMessageResId(position);
               }

                getSelectedItem().setSearchVisible(getSelectedFiles().isEmpty());

            }
        }
    }




    @Override
    public boolean isAnySelected(List<OCFile> ocFiles) {
        // Returns at the first match; an empty list gives false.
        for (OCFile item : ocFiles) {
            if (selectedFiles2.contains(item)) return true;
        }
        return false;
    }

    @Override
    public void clearSelectionAndRefresh() {
        clearSelection(true);
    }

    @Override
    public boolean isAllFoldersSelected() {
        return allFoldersSelected;
    }



    @Override
    public void setSortOrder(FileSorter.SortOrder sortOrder) {
        // Records the order together with the current directory, then reloads so the list is
        // re-fetched.
        manager.dispatchEvent(sortOrder,
                currentDirectory);
        refreshCurrentFolder();
    }


    @Override
    public void onFilesMoved(DrawHistory redoStack) {

        if(isInSelectionMode())
            clearSelectionAndRefresh();

        // Any future states mean part of the move did not finish, and only the error is shown.
        // Otherwise the past-state count picks the wording: 1 gives item_moved, 3 gives
        // items_moved with 3.
        if (!redoStack.getFutureStates().isEmpty()) {
            getSelectedItem().showMessageRes(R.string.move_selected_error);
        } else {
            String message = (redoStack.getPastStates().size() == 1) ?
                    getContext().getString(R.string.item_moved, redoStack.getPastStates().size()) :
                    getContext().getString(R.string.items_moved, redoStack.getPastStates().size());
            getSelectedItem().showHint(message);
        }

    }

    @Override
    public void onFilesSelected(ArrayList<OCFile> modifiedItems, boolean undo) {
        super.onFilesSelected(modifiedItems, undo);
        clearSelectionAndRefresh();
    }

    @Override
    public void onItemSelected(OCFile file, int position) {}

    @Override
    public boolean isInSelectionMode() {
        return selectionMode;
    }

    public void showEmptyState2() {
        getSelectedItem().dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // Order matters: a back press first leaves selection mode, then closes the screen at the
        // root, and only then pops a previous directory with a forced reload. A non-root folder
        // with an empty back stack does nothing.
        if (selectionMode) clearSelectionAndRefresh();

        else if (isRootFolder()) {

            getSelectedItem().closeScreen();

        } else if (!folderBackStack.isEmpty()) loadFolder(folderBackStack.pop(), true);
    }

    @Override
    public void onFileChanged(OCFile newFile) {
        clearSelectionAndRefresh();
    }

    @Override
    public void onShareUpdated(OCShare share){

    }

    @Override
    public void onFileRenamed(OCFile file) {
        clearSelectionAndRefresh();
    }

    @Override
    public void onShareRemoved(OCShare share){

    }

    @Override
    public void deselectAll() {

        // The whole selection is removed, so the list is always empty afterwards and the first
        // branch, clearSelectionAndRefresh, is the one that runs.
        allFilesSelected= false;
        allFoldersSelected= false;
        List<OCFile> filesCopy= new ArrayList<>(selectedFiles2);
        selectedFiles2.removeAll(filesCopy);

        if(selectedFiles2.isEmpty()){
            clearSelectionAndRefresh();
        }
        else{
            getSelectedItem().showMessageResId(-1);
            getSelectedItem().setSearchVisible(getSelectedFiles().isEmpty());
        }
    }

    @Override
    public void selectAllFiles() {

        // Mirrors selectFiles but builds its own list of non-folder items and sets
        // allFilesSelected instead of selectionMode.
        allFilesSelected= true;
        List folderItems= new ArrayList();

        for(Object o:files){
            if(o instanceof OCFile) {
                OCFile item = ((OCFile) o);
                if(!item.isFolder()){
                    folderItems.add(item);
                }
            }
        }

        for(OCFile item: (List<OCFile>)folderItems){
            if (selectedFiles2.contains(item))
                selectedFiles2.remove(item);
        }

        selectedFiles2.addAll(folderItems);
        getSelectedItem().showMessageResId(-1);
        getSelectedItem().setSearchVisible(getSelectedFiles().isEmpty());

    }

    @Override
    public void selectAllFolders() {

        // Same steps as selectAllFiles, restricted to folders.
        allFoldersSelected= true;
        List folderItems= new ArrayList();

        for(Object o:files){
            if(o instanceof OCFile) {
                OCFile item = ((OCFile) o);
                if(item.isFolder()){
                    folderItems.add(item);
                }
            }
        }

        for(OCFile item: (List<OCFile>)folderItems){
            if (selectedFiles2.contains(item))
                selectedFiles2.remove(item);
        }

        selectedFiles2.addAll(folderItems);
        getSelectedItem().showMessageResId(-1);
        getSelectedItem().setSearchVisible(getSelectedFiles().isEmpty());

    }

    @Override
    public boolean areAllFilesSelected() {
        return allFilesSelected;
    }

    @Override
    public void onFolderChanged() {
        // Clears the selection before refetching, so no stale items stay selected once the list is
        // rebuilt.
        clearSelectionAndRefresh();
        refreshCurrentFolder();
    }

    @Override
    public void refreshCurrentFolder() {
        // With no directory yet, reloadFiles(false) leads to navigateToRoot(false).
        if (currentDirectory == null) reloadFiles(false);
        else navigateTo(currentDirectory);
    }

    public void loadRootFolder() {
        // This root observation only logs updates and errors; adding it to subscriptions ties its
        // lifetime to the presenter's other subscriptions.
        subscriptions.add(manager.observeFolder(new OCFile("/"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(BaseFileListPresenter::logUpdate, e -> logError((Throwable) e)));
    }

    @Override
    public boolean updateSelectAllState(boolean isFolder) {

        // A selection as large as the OCFile count marks both kinds selected. Otherwise each flag
        // is set by containsAll. An empty kind counts as fully selected: with no folders shown,
        // allFoldersSelected becomes true.
        if(selectedFiles2.size() == getAllOcFiles().size()){
            allFoldersSelected= true;
            allFilesSelected= true;
        }
        else {
                allFoldersSelected = selectedFiles2.containsAll(getFolderItems());
                allFilesSelected = selectedFiles2.containsAll(getFileItems());

        }
        // Despite the interface's parameter name, the argument only chooses which flag is
        // returned: true returns the folders flag.
        return isFolder?allFoldersSelected:allFilesSelected;
    }

    /**
     * Each call builds a fresh list from files, so callers may change it without affecting the
     * displayed items.
     */
    public final List getFileItems() {

        List<OCFile> folderItems = getAllOcFiles();
        List<OCFile> shareItems = new ArrayList<>();
        for(OCFile item:folderItems){
                if(!item.isFolder())
                    shareItems.add(item);
        }

        return shareItems;
    }

    public List getFolderItems() {

        List<OCFile> folderItems = getAllOcFiles();
        List<OCFile> shareItems = new ArrayList<>();
        for(OCFile item:folderItems){
            if(item.isFolder())
               shareItems.add(item);
        }

        return shareItems;
    }

    public final List getAllOcFiles() {

        // Skips non-OCFile entries such as shares, so sizes compared against selectedFiles2 count
        // only selectable items.
        List folderItems= new ArrayList();

        for(Object o:files){
            if(o instanceof OCFile) {
                OCFile item = ((OCFile) o);
                    folderItems.add(item);
                }
            }
        return  folderItems;

    }

    @Override
    public void selectAll() {

        allFilesSelected= true;
        allFoldersSelected= true;
        // Clearing first and then adding every OCFile item means selectedFiles2 ends up matching
        // getAllOcFiles.
        selectedFiles2.clear();
        List folderItems= new ArrayList();

        for(Object o:files){
            if(o instanceof OCFile) {
                OCFile item = ((OCFile) o);
                folderItems.add(item);
            }
        }

        selectedFiles2.addAll(folderItems);
        getSelectedItem().showMessageResId(-1);
        getSelectedItem().setSearchVisible(getSelectedFiles().isEmpty());

    }

    @Override
    public void refreshList() {
        // Only non-folder items are dropped from the selection; selected folders stay selected.
        deselectFiles();
    }

    public final void setShareModel(Resource res) {
        // Casts without a check; a Resource whose data is not a PlaceSelection throws
        // ClassCastException here.
        this.fileModel = (PlaceSelection) res.data;
    }

    public final void updateRecentResource(boolean forceReload, Resource res) {
        // Recent and search results pass a null folder, so updateResource skips its offline step
        // for them.
        updateResource(res, forceReload, null);
    }

    public final void updateFileResource(boolean forceReload, Object currentFolder, Resource res) {
        updateResource(res, forceReload, (OCFile) currentFolder);
    }

    public final void updateSearchResource(boolean forceReload, Resource res) {
        updateResource(res, forceReload, null);
    }

    @Override
    public boolean isRootFolder() {
        // A SearchObject or a null directory never counts as root; the path test ignores case.
        if (!(currentDirectory instanceof OCFile)) return false;
        String path = ((OCFile) currentDirectory).getRemotePath();
        return path.equalsIgnoreCase("/");
    }

    @Override
    public void startSelectionMode(OCFile folder) {

        allFilesSelected= false;
        allFoldersSelected= false;
        selectionMode = true;
        selectedFiles2.clear();
        // Position -1 is passed because the item is selected programmatically, not from a list
        // row.
        selectFile(folder,-1);

    }

    @Override
    public void updateSharedHeader(boolean refreshing) {
        // Only the screen named after ShareWithMeActivity shows the refresh indicator; other
        // screens ignore the call.
        if (MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName())) {
            getSelectedItem().setRefreshing(refreshing);
        }
    }

    @Override
    public void selectFile(OCFile file, int position) {

        // Guards against duplicates, since selectedFiles2 is a list and not a set.
        if (isSelected(file))
            return;

        selectedFiles2.add(file);

        boolean isAllSelected= updateSelectAllState(file.isFolder());
        if(isAllSelected) {
            getSelectedItem().showMessageResId(-1);
        }
        else{
            getSelectedItem().showMessageResId(position);
        }

        getSelectedItem().setSearchVisible(getSelectedFiles().isEmpty());

    }

    @Override
    public void toggleViewMode() {
        // The grid/list choice is stored in the upload repository, so it persists beyond this
        // presenter; showEmptyState redraws the view.
        manager.getUploadRepository().setGridView(!manager.getUploadRepository().isGridView());
        getSelectedItem().showEmptyState();
    }

    @Override
    public void sendFile(OCFile file) {

        // Files already in the root need no navigation. Otherwise the current directory is pushed
        // first, so back returns to it.
        if(!file.getParentPath().equalsIgnoreCase("/")){
            folderBackStack.push(currentDirectory);
            navigateTo(new OCFile(file.getParentPath()));
        }

    }


    @Override
    public void navigateToRoot(boolean isEmpty) {
        // Resets history so back from the root closes the screen instead of popping an old folder.
        folderBackStack.clear();
        getSelectedItem().clearSearchQuery();
        currentDirectory = new OCFile("/");
        // With isEmpty true, the list and cache are emptied and the selection cleared before the
        // reload. Because currentDirectory is already the root, clearSelection in turn calls
        // navigateToRoot(false).
        if (isEmpty) {
            files.clear();
            cachedFiles.clear();

            clearSelectionAndRefresh();
            getSelectedItem().setSortVisible(true);
        }
        navigateTo(currentDirectory);
    }

    @Override
    public void setHidden(OCFile file) {
        super.setHidden(file);
        clearSelectionAndRefresh();
    }

    @Override
    public void onCopyComplete(Catalog modified) {

        clearSelectionAndRefresh();

        // Pending entries mean part of the copy failed and only the error is shown. Otherwise the
        // entry count picks the singular or plural message, for example 2 gives items_copied.
        if(!modified.getPending().isEmpty()){
            getSelectedItem().showMessageRes(R.string.copy_file_error);
        }
        else{

            String message = modified.getEntries().size() == 1 ?
                    getContext().getString(R.string.item_copied, modified.getEntries().size()) :
                    getContext().getString(R.string.items_copied, modified.getEntries().size());
            getSelectedItem().showHint(message);
        }
    }

    @Override
    public void onFilesRemoved(EditHistory modified) {
        clearSelectionAndRefresh();

        // A non-empty undo stack is treated as a partial failure; a full success shows nothing.
        if(!modified.getUndoStack().isEmpty()){
            getSelectedItem().showMessageRes(R.string.remove_selected_error);
        }
    }

    @Override
    public void createLink(OCFile folder) {
        clearSelectionAndRefresh();
        super.createLink(folder);
    }

    public void loadFolder(Object target, boolean forceReload) {
        // The directory and search bar change before the new data arrives, so the view reflects
        // the target while loading.
        currentDirectory = target;
        updateViewForItem(target);
        // Disposing and removing the previous stream keeps an older folder's emissions from
        // overwriting the new list.
        if (currentSubscription != null) {

            currentSubscription.dispose();
            subscriptions.remove(currentSubscription);
        }

        // The target type picks the stream: folders go to observeFolder, while RECENT and other
        // categories both use observeSearch but reach different update wrappers.
        if (target instanceof OCFile) {
            currentSubscription = manager.observeFolder((OCFile) target)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(resource -> updateFileResource(forceReload, target, (Resource) resource));
        }
        else if (target instanceof SearchObject) {
            if (((SearchObject) target).getCategory() == SearchObject.SearchCategoryType.RECENT) {
                currentSubscription = manager.observeSearch((SearchObject) target)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(res -> updateRecentResource(forceReload, (Resource) res));
            }
            else {
                currentSubscription = manager.observeSearch((SearchObject) target)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(res -> updateSearchResource(forceReload, (Resource) res));
            }
        }
        if (currentSubscription != null) subscriptions.add(currentSubscription);
    }

    public void updateResource(Resource resource, boolean forceReload, OCFile currentFolder) {

        // Casts data to List before logging, so a Resource with null data fails at this line.
        FileUtils2.Companion.logInfo(FILE_LIST_TAG, "updateResource()", "Subscriber Status:" + resource.status + " List:" + ((List) resource.data).size());

        // LOADING clears the list. ERROR refreshes it and passes the error to handleAuthFailure.
        // Any other status just refreshes.
        if (resource.status == ResourceStatus.LOADING) {
            getSelectedItem().clearList();
        }
        else if (resource.status == ResourceStatus.ERROR) {
            getSelectedItem().refreshList();
            handleAuthFailure(resource.error);
        } else {

          getSelectedItem().refreshList();

        }


        // Copies of the new and previous items are taken before files is cleared, because the
        // offline step compares them.
        List pending = new ArrayList((List) resource.data);
        List existing = new ArrayList(files);
        files.clear();


        List data = (List) resource.data;

        // Shared-item screens may mix files and shares; anything else is dropped before sorting
        if (MainApp.lastStartedActivityName.equals(ShareByLinkActivity.class.getSimpleName()) || MainApp.lastStartedActivityName.equals(ShareWithMeActivity.class.getSimpleName())) {

            // Set to false as soon as any item is neither OCFile nor OCShare; the scan does not
            // stop early.
            boolean isAllOC = true;

            for(Object o:data){
                if(!(o instanceof OCFile || o instanceof OCShare)){
                    isAllOC=false;
                }
        }

            FileUtils2.Companion.logInfo(FILE_LIST_TAG, "updateResource()", "allOC:"+isAllOC);

        // When a foreign type is present, only OCFile items are kept, so the shares are dropped as
        // well as the foreign items.
        if(!isAllOC){
            List filtered= new ArrayList<>();

            for(int i=0;i<data.size();i++){

                if(data.get(i) instanceof OCFile ) {
                    filtered.add(data.get(i));
                }
            }
            data= filtered;

        }

            // The sort works in place, so when nothing was filtered the Resource's own list is
            // reordered.
            files.addAll(sortMixedItems(data));
        }
        else{
            files.addAll((List) resource.data);
        }


        if(files.isEmpty()){
            getSelectedItem().dismissDialog();
        }
        else {
            getSelectedItem().showLoading2();
        }

        // The sort control is shown only for a forced reload that is still loading.
        getSelectedItem().setSortVisible(forceReload && resource.status == ResourceStatus.LOADING);

        manager.clearCache();

        // Items new in this folder since the last update are passed on for offline handling
        if (currentFolder != null && currentFolder.hasPreview() && currentFolder.isFolder() && new HashSet<>(pending).containsAll(existing)) {

            pending.removeAll(existing);

            if (!pending.isEmpty()) {

                List<OCFile> files2 = new ArrayList<>();

                for (Object file : pending) {

                    if (file instanceof OCFile) files2.add((OCFile) file);

                }

                if (!files2.isEmpty()) {

                    setOffline(files2, true);

                }
            }
        }
    }

    // Bubble sort over mixed files and shares, ascending by their numeric sort keys
    public List sortMixedItems(List shareFiles) {

        // Each pass moves the largest key to the end, taking O(n²) comparisons. OCFile items use
        // getUsedSpace and OCShare items use getHideDownload. Keys 5, 2, 9 end as 2, 5, 9.
        int n = shareFiles.size();

        for (int i = 0; i < n - 1; i++) {

            for (int j = 0; j < n - i - 1; j++) {

                // Every item must be an OCFile or an OCShare; the else branch casts anything else
                // to OCShare.
                if(shareFiles.get(j) instanceof OCFile) {

                    if (shareFiles.get(j + 1) instanceof OCFile) {
                        if (((OCFile) shareFiles.get(j + 1)).getUsedSpace() < ((OCFile) shareFiles.get(j)).getUsedSpace()) {

                            Object temp = shareFiles.get(j);
                            shareFiles.set(j, shareFiles.get(j + 1));
                            shareFiles.set(j + 1, temp);

                        }
                    } else {
                        if (((OCShare) shareFiles.get(j + 1)).getHideDownload() < ((OCFile) shareFiles.get(j)).getUsedSpace()) {

                            Object temp = shareFiles.get(j);
                            shareFiles.set(j, shareFiles.get(j + 1));
                            shareFiles.set(j + 1, temp);

                        }
                    }


                }
                else{


                    if (shareFiles.get(j + 1) instanceof OCShare) {
                        if (((OCShare) shareFiles.get(j + 1)).getHideDownload() < ((OCShare) shareFiles.get(j)).getHideDownload()) {

                            Object temp = shareFiles.get(j);
                            shareFiles.set(j, shareFiles.get(j + 1));
                            shareFiles.set(j + 1, temp);

                        }
                    } else {
                        if (((OCFile) shareFiles.get(j + 1)).getUsedSpace() < ((OCShare) shareFiles.get(j)).getHideDownload()) {

                            Object temp = shareFiles.get(j);
                            shareFiles.set(j, shareFiles.get(j + 1));
                            shareFiles.set(j + 1, temp);

                        }
                    }


                }
            }
        }

        // Returns the same list it was given, now reordered.
        return shareFiles;
    }


    @Override
    public void openFileWithSearch(OCFile file, SearchObject searchObject) {
        // An analytics event is sent for every open, folders included.
        BundleParams params=manager.getThumbnailCache().buildFileEvent("Consulta_archivo","Consulta_archivo", file);
        manager.getThumbnailCache().sendEvent(params);

        // A generic binary type is replaced by the type guessed from the file name, when a guess
        // exists, before the type checks below.
        if (file.getMimeType().equals("application/octet-stream")) {
            String mimeType = MimeUtils.getMimeTypeFromName(file.getFileName());
            if (mimeType != null && !mimeType.isEmpty()) file.setMimeType(mimeType);
        }

        // Folders open in place with back history. Previewable types go to the search-result
        // viewer, as do files that cannot be opened locally or while offline; showFile is used
        // only for a locally openable file with a connection.
        if (file.isFolder()) {
            folderBackStack.push(currentDirectory);
            navigateTo(file);
        } else if (MimeUtils.isPreviewable(file.getMimeType()))

            getSelectedItem().openSearchResult(file, searchObject);
        else if (MimeUtils.canOpenLocally(file) && manager.isConnected())
            showFile(file);
        else getSelectedItem().openSearchResult(file, searchObject);
    }

    @Override
    public void openFileDetails(OCFile file) {
        clearSelectionAndRefresh();
        super.openFileDetails(file);
    }

    @Override
    public void showOptionsMenu(OCFile file) {

        // The selection is replaced by this one file without entering selection mode, so menu
        // actions act on it alone.
        selectedFiles2.clear();
        selectedFiles2.add(file);
        getSelectedItem().openOptionsMenu();

    }

    @Override
    public void openFile(OCFile file) {
        // Passes the active search along when the list shows search results; otherwise null.
        if (currentDirectory instanceof SearchObject) openFileWithSearch(file, (SearchObject) currentDirectory);
        else openFileWithSearch(file, null);
    }

    @Override
    public void onListUpdated(boolean isRoot) {
        // Pending requests are cancelled before the selection is synced with the new list.
        cancelPendingRequest();
        syncSelection(isRoot);
    }

    @Override
    public boolean isGridView() {
        return manager.getUploadRepository().isGridView();
    }

    @Override
    public void onItemOptionsClick(OCFile file, int position, View view) {

    }

    public void clearSelection(boolean showSearch) {

        // Resets the mode, both flags and the selection together, so no flag outlives the items it
        // described.
        selectionMode=false;
        allFoldersSelected=false;
        allFilesSelected=false;

        selectedFiles2.clear();

        // At the root, showSearch re-runs navigateToRoot(false), which reloads the root and clears
        // its query; elsewhere only the search bar is updated.
        if(showSearch) {
            if (isRootFolder()) {
                navigateToRoot(false);
            } else {
                updateViewForItem(currentDirectory);
            }
        }
        getSelectedItem().setSearchVisible(getSelectedFiles().isEmpty());
        getSelectedItem().showMessageResId(-1);
        updateSharedHeader(false);
    }

    @Override
    public void deselectFolders() {

        allFoldersSelected=false;

        ArrayList shareItems= new ArrayList();
        // The cast assumes every selected item is an OCFile.
        for(OCFile item: (ArrayList<OCFile>)selectedFiles2){
            if(item.isFolder()){
                shareItems.add(item);
            }
        }
        selectedFiles2.removeAll(shareItems);

        // Removing the last items leaves selection mode; otherwise the view updates in place.
        if(selectedFiles2.isEmpty()){
            clearSelectionAndRefresh();
        }
        else{
            getSelectedItem().showMessageResId(-1);
            getSelectedItem().setSearchVisible(getSelectedFiles().isEmpty());
        }

    }

    @Override
    public void deselectFiles() {

        allFilesSelected=false;
        ArrayList shareItems= new ArrayList();
        for(OCFile file: (ArrayList<OCFile>)selectedFiles2){
            if(!file.isFolder()){
                shareItems.add(file);
            }
        }
        selectedFiles2.removeAll(shareItems);

        if(selectedFiles2.isEmpty()){
            clearSelectionAndRefresh();
        }
        else{
            getSelectedItem().showMessageResId(-1);
            getSelectedItem().setSearchVisible(getSelectedFiles().isEmpty());
        }

    }

    @Override
    public FileSorter.SortOrder getSortOrder2() {
        // A folder gets its own stored sort order; search results use the global sync state.
        if (currentDirectory instanceof OCFile) return manager.getFileStatus((OCFile) currentDirectory);
        return manager.getSyncState();
    }

    @Override
    public List getFiles() {
        return files;
    }

    public void fetchExternalLinks2() {

        FileUtils2.Companion.logInfo(FILE_LIST_TAG, "fetchExternalLinks()", "FetchExternalLinks");
        // The root observation feeds setShareModel, replacing fileModel on each emission.
        subscriptions.add(manager.observeRoot()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(res -> setShareModel((Resource) res)));

    }
}
