/*
 * A screen-level view type that adds nothing to FileListView.
 */
package app.screen;

import app.filelist2.FileListView;

public interface ScreenContract extends FileListView {
}
