package app.album2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.t_2;

import app.base2.BaseFilesPresenter;
import app.data.remote.Resource;
import app.data.remote.ResourceStatus;
import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.ClaroAlbum;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import oj.h_2;
import oj.u_2;

import qj.a_2;

import rj.b_2;

import util.function.e_2;

/**
 * Drives album creation. It loads the album list, creates albums and adds photos, and sends each
 * result to the view.
 */
public final class AlbumCreateViewModel extends BaseFilesPresenter implements AlbumCreateContract {
    public t_2 albums;

    public t_2 addedPhotos;

    public t_2 loading;

    public AlbumCreateViewModel(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
        this.albums = new t_2();
        this.addedPhotos = new t_2();
        this.loading = new t_2();
    }

    /**
     * A ClaroAlbum with a positive id counts as created, so toast and close the screen. A
     * non-empty String goes to showSuccess. Anything else, including id 0, an empty string or
     * null, shows the failure dialog.
     */
    private final void onAlbumCreateResult(Object result) {
        if (result instanceof ClaroAlbum && ((ClaroAlbum) result).getAlbumId() > 0) {
            ((AlbumCreateView) getView()).showToast(R.string.album_creation_success);
            ((AlbumCreateView) getView()).finish();
        } else if (result instanceof String && ((String) result).length() > 0) {
            ((AlbumCreateView) getView()).showSuccess((String) result);
        } else {
            ((AlbumCreateView) getView()).showErrorDialog(R.string.album_creation_failed);
        }
    }

    @Override
    public void addPhotosToAlbum(ClaroAlbum album, List<String> ids) {
        b_2 compositeDisposable = this.subscriptions;
        u_2 subscribeOn = dataManager.addPhotosToAlbum(album.getAlbumName(), album.getAlbumId(), ids).o(kk.a_2.c());
        u_2 observeOn = subscribeOn.j(a_2.a());
        final class PhotosAddedHandler extends Lambda implements Function1 {
            PhotosAddedHandler() {
                super(1);
            }

            public final void onPhotosAdded(List<String> list) {
                // Publishes the list the repository returns, not the ids passed in.
                addedPhotos.m(list);
            }

            @Override
            public Object invoke(Object obj) {
                onPhotosAdded((List<String>) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 onSuccess = new PhotosAddedHandler();
        e_2 consumer = result -> invokeAddSuccess(onSuccess, result);
        final class AddFailureHandler extends Lambda implements Function1 {
            AddFailureHandler() {
                super(1);
            }

            public final void callCancelAndShowError(Throwable th) {
                ((AlbumCreateView) getView()).showProgress(th.toString());
            }

            @Override
            public Object invoke(Object obj) {
                callCancelAndShowError((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 onError = new AddFailureHandler();
        compositeDisposable.b(observeOn.m(consumer, error -> invokeAddFailure(onError, error)));
    }

    @Override
    public void createAlbum(String name, List ids) {
        b_2 compositeDisposable = this.subscriptions;
        u_2 scheduler = dataManager.createAlbum(name, ids).o(kk.a_2.c());
        u_2 observeOn = scheduler.j(a_2.a());
        // Every emitted value, whether album or message, is sorted by onAlbumCreateResult.
        e_2 consumer = result -> onAlbumCreateResult(result);
        final class CreateFailureHandler extends Lambda implements Function1 {
            CreateFailureHandler() {
                super(1);
            }

            /**
             * The throwable is not shown; every failure gets the same generic dialog.
             */
            public final void onCreateFailed(Throwable th) {
                ((AlbumCreateView) getView()).showErrorDialog(R.string.album_creation_failed);
            }

            @Override
            public Object invoke(Object obj) {
                onCreateFailed((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 onError = new CreateFailureHandler();
        compositeDisposable.b(observeOn.m(consumer, error -> invokeCreateFailure(onError, error)));
    }

    /**
     * Returns the same object as isLoading(), but with its concrete type.
     */
    public t_2 getLoadingData() {
        return loading;
    }

    @Override
    public LiveData getAlbums() {
        return albums;
    }

    @Override
    public LiveData isLoading() {
        return loading;
    }

    @Override
    public LiveData getAddedPhotos() {
        return addedPhotos;
    }

    /**
     * Subscribes to the album stream. Each emission updates both the loading flag and the list.
     */
    @Override
    public void start() {
        b_2 compositeDisposable = this.subscriptions;
        h_2 scheduler = dataManager.observeAlbums().D(kk.a_2.c());
        h_2 observeOn = scheduler.s(a_2.a());
        final class AlbumsLoadedHandler extends Lambda implements Function1 {
            AlbumsLoadedHandler() {
                super(1);
            }

            public final void onAlbumsLoaded(Resource<List<ClaroAlbum>> resource) {
                // True only while status is LOADING; any other status clears it.
                getLoadingData().m(resource.status  == ResourceStatus.LOADING);
                // Data is published on every emission, loading ones included.
                albums.m(resource.data);
            }

            @Override
            public Object invoke(Object obj) {
                onAlbumsLoaded((Resource<List<ClaroAlbum>>) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 onSuccess = new AlbumsLoadedHandler();
        e_2 consumer = result -> invokeLoadSuccess(onSuccess, result);
        // Stream errors are only logged. The view gets no message, and the loading flag keeps its
        // last value.
        Function1 onError = AllAlbumsErrorLogger.INSTANCE;
        compositeDisposable.b(observeOn.z(consumer, error -> invokeLoadFailure(onError, error)));
    }

    /**
     * These helpers only forward the value; the callback's Unit result is discarded.
     */
    static void invokeLoadSuccess(Function1 function, Object value) {
        function.invoke(value);
    }

    static void invokeLoadFailure(Function1 function, Object value) {
        function.invoke(value);
    }

    static void invokeAddSuccess(Function1 function, Object value) {
        function.invoke(value);
    }

    static void invokeAddFailure(Function1 function, Object value) {
        function.invoke(value);
    }

    static void invokeCreateFailure(Function1 function, Object value) {
        function.invoke(value);
    }
}
