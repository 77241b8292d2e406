/*
 * Contract between the trash bin screen and its presenter: navigation, selection queries and
 * changes, and menu actions. TrashbinAdapter calls it for row state and taps, and
 * TrashbinPresenter implements it.
 */
package app.ui.trashbin;

import java.util.ArrayList;
import java.util.List;

import app.base2.ViewModelContract;

import app.db.model.FolderRequest;

public interface TrashbinView extends ViewModelContract {
    /**
     * TrashbinPresenter returns its live selection list here, not a copy.
     */
    Object getSelectedFiles2();

    void showSelectedFiles(ArrayList arrayList);

    void clearSelection5();

    void deselectFile(FolderRequest trashbinFile);

    void initFolder();

    boolean isAllSelected();

    boolean isSelected(FolderRequest trashbinFile);

    boolean isInSelectionMode();

    void onBackPressed();

    void onFileClick(FolderRequest trashbinFile);

    void onFileLongPress(FolderRequest trashbinFile);

    void onMenuAction(TrashbinSelectionDialog.MenuAction menuAction, List list);

    void reload();

    void selectAll();

    void selectFile(FolderRequest trashbinFile);

    void setSelectionMode(boolean selectionMode);

    void showCurrentFolder();

    String getSelectionTitle();
}
