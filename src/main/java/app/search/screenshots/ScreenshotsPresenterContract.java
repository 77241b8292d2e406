/*
 * Extends the generic file list presenter contract with a step that loads the move target.
 */
package app.search.screenshots;

import ui.filelist.FileListPresenterApi;

public interface ScreenshotsPresenterContract extends FileListPresenterApi<ScreenshotsView> {
    void loadMoveTarget();
}
