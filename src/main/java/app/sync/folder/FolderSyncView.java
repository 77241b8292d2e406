/*
 * Screen contract for folder sync: folders or an empty state, the upload path, and an all-enabled
 * toggle.
 */
package app.sync.folder;

import app.search.group.SearchGroup;
import app.ui.mvvm.BottomSheetView;

import java.util.List;

public interface FolderSyncView extends BottomSheetView {

    void showFolders(List<SearchGroup> folders);
    void showEmpty();

    String getUploadPath();
    void setAllEnabled(boolean enabled);

}
