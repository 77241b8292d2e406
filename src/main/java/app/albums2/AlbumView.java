/*
 * View callbacks for the album screen: open one album and close its menu.
 */
package app.albums2;

import com.brivivel.android.data.db.room.model.ClaroAlbum;

import app.base2.MainView;

public interface AlbumView extends MainView
{
    void showAlbum(ClaroAlbum album);

    void dismissAlbumMenu();
}
