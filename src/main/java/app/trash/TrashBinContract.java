/*
 * Operations the trash bin view calls on its presenter: initial load, folder navigation and back
 * handling, refresh, multi-selection with select-all, and dispatch of the restore or remove action
 * chosen in the menu sheet. getSelectedItems returns Object, so a caller needs a cast to use it as
 * a list.
 */
package app.trash;

import app.search.model.FolderEntry;
import app.ui.mvvm.FileViewModel;

import java.util.ArrayList;
import java.util.List;

public interface TrashBinContract extends FileViewModel<TrashBinView> {

    void init();

    void showCurrentFolder();

    boolean isSelectionMode();

    Object getSelectedItems();

    String getSelectionTitle();

    void showSelectedItems(ArrayList<FolderEntry> selectedItems);

    void selectAndRefresh(FolderEntry item);

    void selectItem(FolderEntry item);

    boolean isSelected(FolderEntry item);

    boolean isAllSelected();

    void deselectItem(FolderEntry item);

    void onBackPressed();

    void onItemClick(FolderEntry item);

    void refresh();

    void setSelectionMode(boolean enabled);

    void selectAll();

    void clearSelection();

    void onMenuAction(TrashBinMenuFragment.MenuAction action, List<FolderEntry> items);
}
