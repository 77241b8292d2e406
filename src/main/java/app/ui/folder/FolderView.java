/*
 * Extends the file-list view with a call that closes the folder screen.
 */
package app.ui.folder;

import ui.filelist.FileListView;

public interface FolderView extends FileListView {
    void closeFolderView();
}
