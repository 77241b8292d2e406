/*
 * Declares the operations a file-list screen calls on its presenter: folder navigation, opening
 * files, a multi-selection model split into files and folders, view mode, sorting, and reactions
 * to share changes.
 */
package app.filelist2;

import android.view.View;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.List;

import app.base2.ViewModelContract;
import app.fileactions.FileActionsBottomSheet;
import app.util3.FileSorter;

public interface FileListPresenterApi extends ViewModelContract, FileActionsBottomSheet.FileActionsHost {

    /**
     * In the implementation shown, the non-folder items of the current list are appended to nFile
     * before it is merged into the selection.
     */
    void selectFiles(List nFile);

    void reloadFiles(boolean shareListLoaded);

    void refreshCurrentFolder() ;

    boolean isRootFolder() ;

    void openFileWithSearch(OCFile file, SearchObject searchObject) ;

    void showOptionsMenu(OCFile file);

    void openFile(OCFile file);

    boolean isGridView();

    boolean areAllFilesSelected();

    /**
     * Despite the parameter name, the implementation treats true as asking about folders.
     */
    boolean updateSelectAllState(boolean fileRemoved);

    void onShareUpdated(OCShare share);

    void selectAll();

    boolean isAllFoldersSelected();

    void deselectFolders();

    void setSortOrder(FileSorter.SortOrder sortOrder);

    boolean isInSelectionMode();

    void onBackPressed();

    void selectAllFolders();

    void onShareRemoved(OCShare share);

    void onItemOptionsClick(OCFile file, int position,View view);

    void startSelectionMode(OCFile folder);

    void updateSharedHeader(boolean refreshing);

    boolean isSelected(OCFile file);

    void selectFile(OCFile file, int position);

    void toggleViewMode() ;

    void deselectFile(OCFile file, int position);

    boolean isAnySelected(List<OCFile> ocFiles);

    void clearSelectionAndRefresh();

    /**
     * With isEmpty true, the list and the selection are also cleared before the root is loaded.
     */
    void navigateToRoot(boolean isEmpty);

    void selectAllFiles() ;

    FileSorter.SortOrder getSortOrder2();

    List getFiles();

    void deselectAll();

    void onItemSelected(OCFile file, int position);

    void deselectFiles();
}
