/*
 * Drives the album list screen: start loads albums from the file data access layer on a
 * computation thread and publishes them, with a loading flag, through two LiveData objects the
 * view observes. Creating and deleting an album go through the same layer and then call start
 * again, so the list shows the change. An unauthorized response while loading switches to
 * retryMaintenanceCheck, which saves the server's flag in preferences and refreshes the view. Each
 * Rx subscription is added to the inherited subscriptions container. Each result is handled on the
 * Android main thread before the view, taken from getSelectedItem and cast to AlbumView, is
 * touched.
 */
package app.albums2;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.webdav.exception.UnauthorizedException;

import app.repository.FileDataAccess;

import app.base2.BaseFilesPresenter;

import app.data.remote.Resource;
import app.data.remote.ResourceStatus;

import app.prefs.PrefsStore;

import net.model.CapabilityState;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.ClaroAlbum;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

public final class AlbumsPresenter extends BaseFilesPresenter implements AlbumListPresenter
{
    public List list = new ArrayList();
    /**
     * Holds the latest album list from start; only the non-unauthorized branch writes it, so an
     * unauthorized response leaves the previous list in place.
     */
    public MutableLiveData albums = new MutableLiveData();
    public final String tag = AlbumsPresenter.class.getSimpleName();
    /**
     * True while the last Resource from getAlbums had LOADING status; getLoading and isLoading
     * both hand out this same object.
     */
    public MutableLiveData loading = new MutableLiveData();


    public AlbumsPresenter(
        FileDataAccess manager
    )
    {
         super(manager);
    }

    @Override
    public void onAlbumClicked(ClaroAlbum album)
    {
        ((AlbumView)this.getSelectedItem()).showAlbum(album);
    }

    /**
     * Fetches the maintenance state on an io thread and handles it on the main thread. On success
     * the loading indicator is dismissed, the response's user-disabled flag is saved as the
     * maintenance flag in the upload preferences, the stored value is read back for the log line,
     * and refreshView redraws the screen. On failure the view shows the generic unknown-error
     * message and nothing is saved.
     */
    public final void retryMaintenanceCheck()
    {
        subscriptions.add(
           manager.getFileSyncHelper()
           .getMaintenance()
           .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
           .subscribeOn(Schedulers.io())
           .subscribe(
                response -> {
                    CapabilityState userMaintenanceResponse = (CapabilityState) response;
                    ((AlbumView)getSelectedItem()).dismissLoading();
                    PrefsStore prefs = manager.getUploadRepository();
                    Boolean isDisable = userMaintenanceResponse.isUserDisabled();
                    prefs.setMaintenanceOn(isDisable);
                    Log.i(tag, "getMaintenance: " + manager.getUploadRepository().isMaintenanceOn());
                    refreshView();
                },
                error -> ((AlbumView)getSelectedItem()).showMessageRes(R.string.common_error_unknown)
            )
        );
    }

    /**
     * The emitted object decides the outcome: a ClaroAlbum with an id above 0 shows a success
     * toast and reloads through start; a non-empty String goes to showSuccess without a reload;
     * anything else (null, an album with id 0 or less, an empty string, another type) and any
     * stream error show the creation-failed dialog. For example an album with id 42 triggers the
     * reload, one with id 0 shows the dialog.
     */
    @Override
    public void onAlbumNameConfirmed(String albumName, List files)
    {
        subscriptions.add(
            manager.createAlbum(albumName, files)
                .subscribeOn(Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                   data -> {
                       if (data != null && data instanceof ClaroAlbum && ((ClaroAlbum)data).getAlbumId() > 0L)
                       {
                           ((AlbumView)getSelectedItem()).showToast(R.string.album_creation_success);
                           AlbumsPresenter.this.start();
                       } else if (data != null && data instanceof String && ((CharSequence)data).length() > 0)
                       {
                           ((AlbumView)getSelectedItem()).showSuccess((String)data);
                       }
                       else
                       {
                           ((AlbumView)getSelectedItem()).showErrorDialog(R.string.album_creation_failed);
                       }
                   },
                   throwable -> ((AlbumView)getSelectedItem()).showErrorDialog(R.string.album_creation_failed)
                )
        );
    }

    public final MutableLiveData getLoading()
    {
        return this.loading;
    }

    @Override
    public LiveData getAlbumsLiveData()
    {
        return this.albums;
    }

    @Override
    public LiveData isLoading()
    {
        return this.loading;
    }

    /**
     * The emitted Pair's first value, read as a Boolean, chooses between the success toast and the
     * failure dialog; in both cases the album menu is dismissed and start reloads the list. A
     * stream error logs the throwable, shows the failure dialog and dismisses the menu, but does
     * not reload.
     */
    @Override
    public void deleteAlbum(long albumId)
    {
        subscriptions.add(
                manager.deleteAlbum(albumId)
                .subscribeOn(Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            Pair it = (Pair) result;
                            Object first = it.first;
                            if ((Boolean)first)
                            {
                                ((AlbumView)getSelectedItem()).showToast(R.string.album_delete_success);
                            }
                            else
                            {
                                ((AlbumView)getSelectedItem()).showErrorDialog(R.string.album_delete_failed);
                            }

                            ((AlbumView)getSelectedItem()).dismissAlbumMenu();
                            AlbumsPresenter.this.start();
                        },
                        error -> {
                            Throwable throwable = (Throwable) error;
                            Log.e(tag, "deleteAlbum", throwable);
                            ((AlbumView)getSelectedItem()).showErrorDialog(R.string.album_delete_failed);
                            ((AlbumView)getSelectedItem()).dismissAlbumMenu();
                        }
                )
        );
    }

    /**
     * Each emitted Resource updates the loading flag from its status, so a LOADING resource
     * followed by a finished one turns the flag true and then false. Errors from the stream itself
     * are only logged and leave both LiveData values unchanged.
     */
    @Override
    public void start()
    {
        subscriptions.add(
                manager.getAlbums()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                resource -> {
                                    Resource data = (Resource) resource;
                                    // an unauthorized response triggers a new maintenance check
                                    if (data != null && data.error instanceof UnauthorizedException)
                                    {
                                        retryMaintenanceCheck();
                                    }
                                    else
                                    {
                                        albums.setValue(data.data);
                                    }

                                    loading.setValue(data.status == ResourceStatus.LOADING);
                                },
                                error -> Log.e(tag, "AllAlbums", (Throwable) error)
                        )
        );
    }
}
