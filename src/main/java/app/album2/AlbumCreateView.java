/*
 * A main view that the album view model closes after an album is created.
 */
package app.album2;

import app.base2.MainView;

public interface AlbumCreateView extends MainView {
    void finish();
}
