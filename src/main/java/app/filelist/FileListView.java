package app.filelist;

import filebrowser.BaseFileListView;

public interface FileListView extends BaseFileListView {
    /**
     * Called by FileListPresenter when back is pressed.
     */
    void showRootFolder();
}
