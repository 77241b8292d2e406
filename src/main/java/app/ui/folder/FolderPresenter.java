/*
 * Binds the file-list presenter contract to FolderView for the folder screen.
 */
package app.ui.folder;

import ui.filelist.FileListPresenterApi;

public interface FolderPresenter extends FileListPresenterApi<FolderView> {
}
