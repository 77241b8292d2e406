/*
 * Screen callbacks the file list presenter drives: toolbar, selection state, row refreshes, empty
 * or content display, menus, dialogs and sync events. The presenter passes -1 to notifyItemChanged
 * when many rows change at once, for example after select all.
 */
package ui.filelist;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.sync.flags.SyncFlags;
import app.ui.mvvm.BottomSheetView;

public interface FileListView extends BottomSheetView {
    void showDefaultToolbar();

    void setSelectAllChecked(boolean allSelected);

    void setSelectionEmptyState(boolean selectionEmpty);

    void setToolbarTitle(String title);

    void setViewVisibility(int visibility);

    void openFile(OCFile ocFile, SearchObject searchObject);

    void notifyItemChanged(int position);

    void showEmptyContent();

    void showContent();

    void handleEvent(SyncFlags flag);

    void openOptionsMenu();

    void refreshHiddenFilesMenu();

    void showSortDialog();

    void finishOnRoot();
}
