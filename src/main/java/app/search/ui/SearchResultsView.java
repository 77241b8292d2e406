/*
 * Callbacks the search presenter uses to drive the results screen: empty state, result lists,
 * selection counts and date headers, loading state and opening a file. Selection updates arrive as
 * lists of files followed by their date header.
 */
package app.search.ui;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import androidx.paging.PagedList;

import app.ui.mvvm.BottomSheetView;

import java.util.List;

public interface SearchResultsView extends BottomSheetView  {

    void showEmptyMessage();

    void setEmptyViewVisibility(int visibility);

    void showSearchResults(PagedList<Object> files);

    void showItems(List<Object> source);

    void updateFilter(SearchObject.FileType filter);

    void openFile(OCFile file);

    String getQuantityString(int resId, int quantity);

    /**
     * The shown presenter passes -1 here whenever it resets the count.
     */
    void setSelectedCount(int count);

    void hideEmptyMessage();

    void onSortChanged();

    void showDateHeader(String date);

    void showSelectedItems(List<Object> source);

    @Override
    void hideLoading();

    void showSelectionMode();

    void onLoadCompleted();

    @Override
    void showLoading();
}
