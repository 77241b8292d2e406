/*
 * Declares the album view model's surface: start, observable albums, added photos and loading
 * state, and adding photos to an album; it also receives album-dialog results.
 */
package app.album2;

import androidx.lifecycle.LiveData;

import app.base2.ViewModelContract;
import app.ui.dialog.CreateAlbumDialog;

import com.brivivel.android.data.db.room.model.ClaroAlbum;

import java.util.List;

public interface AlbumCreateContract extends ViewModelContract, CreateAlbumDialog.CreateAlbumListener {
    void start();

    LiveData<List<ClaroAlbum>> getAlbums();

    LiveData<List<Object>> getAddedPhotos();

    LiveData<Boolean> isLoading();

    void addPhotosToAlbum(ClaroAlbum album, List<Long> filesId);
}
