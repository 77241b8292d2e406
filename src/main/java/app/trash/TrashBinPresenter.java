/*
 * Drives the trash bin screen by loading the current folder's entries from the data manager and
 * showing them in the view. It tracks the current folder plus the chain of opened parents for
 * navigation, and keeps a multi-selection list alongside. loadFolder replaces any earlier load,
 * and its callbacks clear the screen, then show either the prepared listing or an error state.
 * Restore and remove requests run on the chosen entries; on success the ids they return are
 * removed from the held listing, which is shown again. init must run first, since back handling
 * reads currentFolder.
 */
package app.trash;

import com.selbelor.android.R;

import app.api.model.ids.IdListPair;
import app.api.model.ids.IdLists;
import app.data.di.AppDataComponent;
import app.search.model.FolderEntry;
import app.ui.mvvm.FileActionsPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TrashBinPresenter extends FileActionsPresenter<TrashBinView> implements TrashBinContract {

    public FolderEntry currentFolder;
    public List<FolderEntry> items;
    /**
     * The parent of the current folder: openFolder sets it, and onBackPressed returns to it
     * unless the current folder sits directly under the root.
     */
    public FolderEntry parentFolder;
    private final ArrayList<FolderEntry> parentFolders = new ArrayList<>();
    /**
     * The latest folder load; loadFolder disposes it before starting another, so only the newest
     * load reports to the view.
     */
    public Disposable subscription;
    /**
     * Matched against listing entries by local id, not by equals.
     */
    public ArrayList<FolderEntry> selectedItems = new ArrayList<>();
    public boolean selectionMode;
    /**
     * Set by selectAll, or by selectItem when the selected count reaches the listing size; cleared
     * by deselectItem and clearSelection.
     */
    public boolean allSelected;

    public TrashBinPresenter(AppDataComponent component) {
        super(component);
    }

    @Override
    public void init() {
        currentFolder = createRootFolder();
        loadFolder();
    }

    /**
     * The root is a built entry with path "/" and local id -1; onBackPressed recognises the root
     * by that path.
     */
    public FolderEntry createRootFolder() {
        FolderEntry root = new FolderEntry("/", "");
        root.setLocalId(-1L);
        return root;
    }

    @Override
    public void showCurrentFolder() {
        getView().showFolder(currentFolder);
    }

    @Override
    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public Object getSelectedItems() {
        return this.selectedItems;
    }

    @Override
    public String getSelectionTitle() {
        if (selectedItems == null || selectedItems.isEmpty()) {
            return "";
        } else {
            // The count both picks the plural form and fills the format argument, e.g. 3 selected
            // picks the form for 3 and inserts 3.
            return dataManager.getResources().getQuantityString(R.plurals.items_selected_count, selectedItems.size(), selectedItems.size());
        }
    }

    @Override
    public void showSelectedItems(ArrayList<FolderEntry> selectedItems) {
        getView().showMenu(selectedItems);
    }

    @Override
    public void selectAndRefresh(FolderEntry item) {
        selectItem(item);
        getView().notifyDataChanged();
    }

    @Override
    public void selectItem(FolderEntry item) {
        // No duplicate check: the entry is appended even if already selected, and allSelected only
        // compares counts, e.g. 4 selected of a 4-entry listing sets it.
        selectedItems.add(item);
        allSelected = selectedItems.size() == getItems().size();
        getView().updateSelection();
    }

    @Override
    public boolean isSelected(FolderEntry item) {
        if (selectedItems == null || selectedItems.isEmpty()) {
            return false;
        }

        for (FolderEntry entry : selectedItems) {
            // Compares local ids, so a different instance of the same entry still counts as
            // selected.
            if (entry.getLocalId() == item.getLocalId()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isAllSelected() {
        return allSelected;
    }

    @Override
    public synchronized void deselectItem(FolderEntry item) {
        FolderEntry target = null;

        // Scans the whole list and keeps the last entry with a matching id; only that one instance
        // is removed.
        for (FolderEntry folder : selectedItems) {
            if (folder.getLocalId() == item.getLocalId()) {
                target = folder;
            }
        }

        if (target != null) {
            selectedItems.remove(target);
            allSelected = false;
        }

        // An emptied selection ends action mode; otherwise the view only refreshes its selection
        // display.
        if (selectedItems.isEmpty()) {
            getView().hideActionMode();
        } else {
            getView().updateSelection();
        }
    }

    @Override
    public void onBackPressed() {
        if (selectionMode) {
            getView().hideActionMode();
        } else if ("/".equals(currentFolder.getPath())) {
            getView().close();
        } else {
            // A folder whose parent path is "/" (compared ignoring case) returns to a newly built
            // root; deeper folders return to parentFolder.
            if (currentFolder.getParentPath().equalsIgnoreCase("/")) {
                currentFolder = createRootFolder();
                parentFolders.clear();
            } else {
                currentFolder = parentFolders.isEmpty() ? parentFolder : parentFolders.remove(parentFolders.size() - 1);
                if (!parentFolders.isEmpty()) {
                    parentFolder = parentFolders.get(parentFolders.size() - 1);
                }
            }

            loadFolder();
        }
    }

    @Override
    public void refresh() {
        loadFolder();
    }

    @Override
    public void setSelectionMode(boolean enabled) {
        // Leaving selection mode empties the selection list; allSelected is left as it is.
        if (!enabled) {
            if (selectedItems != null && !selectedItems.isEmpty()) {
                selectedItems.clear();
            }
        }
        this.selectionMode = enabled;
    }

    @Override
    public void selectAll() {
        // items is the last loaded listing; the selection is replaced by all of it rather than
        // added to.
        if (!items.isEmpty()) {
            allSelected = true;
            selectedItems.clear();
            selectedItems.addAll(getItems());
            getView().updateSelection();
        }
    }

    @Override
    public void clearSelection() {
        // Only the flag and action mode are touched here; this method does not clear the selection
        // list.
        allSelected = false;
        getView().hideActionMode();
    }

    @Override
    public void onItemClick(FolderEntry item) {
        // A folder is opened; a file opens the action menu for just that one entry.
        if (item.isDirectory()) {
            openFolder(item);
        } else {
            ArrayList<FolderEntry> itemList = new ArrayList<>();
            itemList.add(item);
            getView().showMenu(itemList);
        }
    }

    public void loadFolder() {
        // Disposing the earlier load first means an older, slower response cannot overwrite the
        // newer folder's listing.
        if (subscription != null) {
            subscription.dispose();
        }

        subscription = dataManager.fetchDetails(currentFolder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStart)
                .subscribe(this::onItemsLoaded, this::onLoadError);
    }

    private void onLoadStart(Disposable disposable) throws Exception {
        // The previous listing is cleared before new data arrives, so the screen shows the folder
        // with a loading state.
        getView().showFolder(currentFolder);
        getView().clearFolder();
        getView().showLoadingContent();
    }

    private void onItemsLoaded(List<FolderEntry> items) throws Exception {
        // A null result is handled the same way as a failed load.
        if (items != null) {
            showItems(items);
        } else {
            showLoadError();
        }
        getView().hideLoading();
    }

    private void onLoadError(Throwable throwable) throws Exception {
        showLoadError();
    }

    public final void showLoadError() {
        getView().onError(R.string.common_error);
        getView().showEmptyState();
        getView().hideLoadingContent();
    }

    public final void showItems(List<FolderEntry> items) {
        // prepareItems runs before the size check, so a response holding the folder itself plus
        // one child counts as a single entry.
        prepareItems(items);
        if (!items.isEmpty()) {
            getView().hideLoadingContent();
            this.items = items;
            // A lone entry whose name is null is shown as the empty state; the thrown exception
            // only routes to that branch.
            if (items.size() == 1) {
                try {
                    if (this.items.get(0).getName() == null) {
                        throw new NullPointerException();
                    }
                    getView().displayItems(items);
                } catch (NullPointerException ne) {
                    getView().showEmptyState();
                }
            } else {
                getView().displayItems(items);
            }
        } else {
            getView().showEmptyState();
        }
    }

    // Drops the entry for the folder itself from its listing and reverses the order.
    public final void prepareItems(List<FolderEntry> items) {
        FolderEntry parent = null;

        // Entries are matched to currentFolder with equals, and only the last match is removed.
        // Example: [self, a, b] becomes [b, a].
        for (FolderEntry item : items) {
            if (item.equals(currentFolder)) {
                parent = item;
            }
        }

        if (parent != null) {
            items.remove(parent);

        }
        Collections.reverse(items);
    }

    public void openFolder(FolderEntry selectedFolder) {
        // The folder being left is pushed as the remembered parent before the new one loads.
        parentFolders.add(currentFolder);
        parentFolder = currentFolder;
        currentFolder = selectedFolder;
        loadFolder();
    }

    public List<FolderEntry> getItems() {
        return this.items;
    }

    @Override
    public void onMenuAction(TrashBinMenuFragment.MenuAction action, List<FolderEntry> items) {
        if (action == TrashBinMenuFragment.MenuAction.RESTORE) {
            restoreItems(items);
        } else if (action == TrashBinMenuFragment.MenuAction.REMOVE) {
            removeItems(items);
        }
    }


    public final void restoreItems(List<FolderEntry> items) {

        // On success the returned ids are removed from the held listing in place, which is then
        // shown again; on failure the folder is reloaded from scratch.
        dataManager.sendRequest(items)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<IdListPair>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading(R.string.wait_a_moment);
                    }

                    @Override
                    public void onSuccess(IdListPair result) {
                        getView().hideActionMode();
                        removeItemsById(result.getIds(), getItems());
                        getView().displayItems(getItems());
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().onError(e.getMessage());
                        loadFolder();
                    }
                });
    }

    public final void removeItems(List<FolderEntry> items) {

        // Same flow as restore, except that a failure only reports the message and keeps the
        // current listing.
        dataManager.getDownloadStream(items)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<IdLists>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading(R.string.wait_a_moment);
                    }

                    @Override
                    public void onSuccess(IdLists result) {
                        getView().hideActionMode();
                        removeItemsById(result.getIds(), getItems());
                        getView().displayItems(getItems());
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().onError(e.getMessage());
                    }
                });
    }

    /**
     * Removes every entry whose local id appears in ids, then mutates and returns the given list.
     * Example: ids [5] on entries with ids 3, 5, 7 leaves 3 and 7; ids with no match are ignored.
     */
    public final List<FolderEntry> removeItemsById(List<Long> ids, List<FolderEntry> currentItems) {
        List<FolderEntry> toRemove = new ArrayList<>();

        // Matches are collected first and removed afterwards, so the list is never modified while
        // it is being iterated.
        for (FolderEntry item : currentItems) {
            for (long id : ids) {
                if (item.getLocalId() == id) {
                    toRemove.add(item);
                }
            }
        }

        currentItems.removeAll(toRemove);

        return currentItems;
    }


}
