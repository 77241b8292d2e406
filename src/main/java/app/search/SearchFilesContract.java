/*
 * Operations a search-results view model offers its screen: paged loading under a sort order, a
 * multi-file selection with a title for it, file details, and LiveData for the file pages and the
 * loading state. It also serves as host for the file actions bottom sheet, and
 * SearchFilesPresenter implements it.
 */
package app.search;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.base2.ViewModelContract;

import app.fileactions.FileActionsBottomSheet;

public interface SearchFilesContract extends ViewModelContract, FileActionsBottomSheet.FileActionsHost {
    SearchObject.SortOrder getSortType();
    boolean isSelectionMode();
    LiveData getFilesLiveData();
    SearchObject.FilterType getFilter();
    void onPageLoaded();
    void setSelectionMode(boolean check);
    void startSelection(OCFile ocFile);
    void selectFile(OCFile file, int position);
    void deselectFile(OCFile ocFile, int position);
    void clearSelection();
    String getSelectionTitle();
    boolean isFileSelected(OCFile ocFile);
    void loadPage(int page);
    void sortBy(SearchObject.SortOrder sortOrder);
    void showFileDetails(OCFile ocFile);
    void loadAllFiles();
    LiveData isLoading();
}
