/*
 * Contract for the album list screen's presenter: album and loading LiveData, click, delete and
 * start actions, plus the create-album dialog's listener callback for a confirmed name.
 */
package app.albums2;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.ClaroAlbum;

import app.base2.ViewModelContract;

import app.ui.dialog.CreateAlbumDialog;

public interface AlbumListPresenter extends ViewModelContract, CreateAlbumDialog.CreateAlbumListener
{
    void onAlbumClicked(ClaroAlbum album);

    public LiveData<java.util.List<ClaroAlbum>> getAlbumsLiveData();

    LiveData<Boolean> isLoading();

    void deleteAlbum(long id);

    void start();
}
