/*
 * Declares the operations a file list screen offers on top of MainView. They cover search, sort
 * and multi-select visibility, messages, empty and loading states, pull-to-refresh, search query
 * text, dismissing dialogs and opening a search result.
 */
package app.filelist2;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.base2.MainView;

public interface FileListView extends MainView {

    void setSearchVisible(boolean searchVisible);

    void setSortVisible(boolean sortVisible);

    public void setMultiSelectMode(boolean multiSelectMode);

    /**
     * Takes a message id as an int rather than the text itself.
     */
    void showMessageResId(int messageId);

    void showEmptyState();

    void showLoading2();

    void closeScreen();

    void setRefreshing(boolean activeRefresh);

    void openOptionsMenu();

    void showSearchQuery(String query);

    void clearSearchQuery();


    void dismissDialog();

    void openSearchResult(OCFile file, SearchObject object);

}
