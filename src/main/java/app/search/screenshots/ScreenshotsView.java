/*
 * Declares the screenshots file list view and adds a callback for when a move completes.
 */
package app.search.screenshots;

import ui.filelist.FileListView;

public interface ScreenshotsView extends FileListView {

    void onMoveComplete();
}
