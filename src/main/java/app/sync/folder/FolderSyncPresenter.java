/*
 * Actions the folder sync screen calls: reload folders, save one folder, toggle all auto uploads,
 * reset uploading.
 */
package app.sync.folder;

import app.search.group.SearchGroup;
import app.ui.mvvm.FileViewModel;

public interface FolderSyncPresenter extends FileViewModel<FolderSyncView> {
    void reload(boolean scanned, int page);
    void updateFolder(SearchGroup folder);
    void setAllAutoUpload(boolean enable);
    void resetUpload();
}
