/*
 * Callbacks the presenter uses to show folders or the empty state, set select-all, and read the
 * upload path.
 */
package app.foldersync;

import java.util.List;

import app.base2.MainView;

import app.sync.SyncFolder;

public interface FolderSyncView extends MainView {
    void showItems(List<SyncFolder> items);

    void setAllSelected(boolean allSelected);

    String getUploadPath();

    void showEmpty();
}
