/*
 * Screen operations the trash bin presenter drives: showing the listing or an empty state, the
 * current folder, the action menu for chosen entries, selection and action-mode updates, and
 * closing.
 */
package app.trash;

import app.search.model.FolderEntry;
import app.ui.mvvm.BottomSheetView;

import java.util.ArrayList;
import java.util.List;

public interface TrashBinView extends BottomSheetView {

    void displayItems(List<FolderEntry> items);

    void showMenu(ArrayList<FolderEntry> selectedItems);

    void close();

    void notifyDataChanged();

    void showEmptyState();

    void clearFolder();

    void showFolder(FolderEntry currentFolder);

    void hideActionMode();

    void updateSelection();
}
