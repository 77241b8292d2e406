/*
 * Marker contract binding the file list presenter API to the favorites view.
 */
package ui.favorites;

import ui.filelist.FileListPresenterApi;

public interface FavoritesPresenterApi extends FileListPresenterApi<FavoritesView> {

}
