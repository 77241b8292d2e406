/*
 * Marker type letting the favorites screen reuse every file list view callback.
 */
package ui.favorites;

import ui.filelist.FileListView;

public interface FavoritesView extends FileListView {
}
