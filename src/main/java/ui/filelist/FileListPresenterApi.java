/*
 * Presenter contract for a browsable file list. It covers navigation (root, back, reload),
 * selection of files and folders with their select-all state, sort order, hidden-file display and
 * the current items. Selection methods take the row position so the view can refresh one row. The
 * boolean flags differ by method: reload's flag fetches links first, and navigateToRoot's flag
 * clears items and selection before loading.
 */
package ui.filelist;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.bottomsheetmenuoption.BottomSheetMenuOption;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.sync.flags.SyncFlags;
import app.ui.mvvm.FileViewModel;
import app.util2.FileSorter;

import java.util.List;

public interface FileListPresenterApi<V extends FileListView> extends FileViewModel<V>, BottomSheetMenuOption.BottomSheetFileActions {

    boolean checkAllSelected(boolean foldersOnly);

    FileSorter.SortType getSortOrder();

    void applySortOrder(FileSorter.SortType sortOrder);

    boolean isRootFolder();

    void onBack();

    void selectAllFiles();

    void deselectAllFiles();

    void reloadCurrent();

    void selectAllFolders();

    void deselectAllFolders();

    void selectItemForMenu(OCFile ocFile);

    /**
     * Implementations pass the current search object, if any, on to openItem.
     */
    void onItemClicked(OCFile ocFile);

    void enterSelectionMode(OCFile ocFile);

    boolean isSelectionMode();

    boolean isFileSelected(OCFile ocFile);

    boolean areAllFoldersSelected();

    boolean areAllFilesSelected();

    /** Tells which section of the list (folders or files) the header's select-all acts on. */
    void setSelectingFolders(boolean selectingFolders);

    void toggleShowHidden();

    boolean isShowingHiddenFiles();

    void showSortOptions();

    void reload(boolean firstTime);

    /** Ends the current load when the view it fills is gone; the next reload starts a new one. */
    void stopLoading();

    void navigateToRoot(boolean clearItems);

    List<Object> getItems();

    void onEventReceived(SyncFlags event);

    void deselectFile(OCFile ocFile, int position);

    void selectFile(OCFile ocFile, int position);

    void openItem(OCFile ocFile, SearchObject searchObject);


}
