/*
 * The operations the folder-sync screen calls on its presenter: reload with filter and sort
 * options, enable all folders, reset the upload path, and store one toggled folder.
 */
package app.foldersync;

import app.base2.ViewModelContract;

import app.sync.SyncFolder;

public interface FolderSyncPresenter extends ViewModelContract {
    void reload(
            final boolean wifiOnly,
            final int sortBy,
            final boolean ascending,
            final boolean clearCache
    );

    void setAllEnabled(final boolean enabled);

    void resetUploadPath();

    void onItemChanged(final SyncFolder item);
}
