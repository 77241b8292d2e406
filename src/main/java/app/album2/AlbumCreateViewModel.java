/*
 * Drives album screens through the manager: start streams the album list, onAlbumNameConfirmed
 * creates an album, and addPhotosToAlbum adds files to an existing one. Each request runs on the
 * io scheduler and delivers on the main thread. Each subscription is added to the inherited
 * subscriptions set. Results land in three LiveData fields that the view reads, or reach the view
 * as toasts, messages and error dialogs. getView() is cast to AlbumCreateView, so the attached
 * view must implement it.
 */
package app.album2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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

import io.reactivex.Flowable;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

public final class AlbumCreateViewModel extends BaseFilesPresenter implements AlbumCreateContract {
    /**
     * Receives the data of every Resource emitted by observeAlbums, including loading ones.
     */
    public MutableLiveData albums;

    /**
     * Receives the list of strings returned by the add-photos request.
     */
    public MutableLiveData addedPhotos;

    /**
     * True while the latest album Resource has LOADING status, false for any other status.
     */
    public MutableLiveData loading;

    public AlbumCreateViewModel(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
        this.albums = new MutableLiveData();
        this.addedPhotos = new MutableLiveData();
        this.loading = new MutableLiveData();
    }

    /**
     * Picks one of three outcomes. An album with an id above zero shows a success toast and
     * finishes the view. A non-empty string is shown as a success message. Anything else shows the
     * failure dialog: an album with id 0, an empty string, or a null result.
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
    public void addPhotosToAlbum(ClaroAlbum album, List<Long> ids) {
        CompositeDisposable compositeDisposable = this.subscriptions;
        // The request runs on an io thread and is observed on the main thread. That is required,
        // because setValue on LiveData must be called from the main thread.
        Single request = manager.addPhotosToAlbum(album.getAlbumName(), album.getAlbumId(), ids).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Single observeOn = request.observeOn(AndroidSchedulers.mainThread());
        final class PhotosAddedHandler extends Lambda implements Function1 {
            PhotosAddedHandler() {
                // Arity one: the handler takes the single emitted value.
                super(1);
            }

            public final void onPhotosAdded(List<String> list) {
                addedPhotos.setValue(list);
            }

            @Override
            public Object invoke(Object obj) {
                onPhotosAdded((List<String>) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 onSuccess = new PhotosAddedHandler();
        Consumer consumer = result -> invokeAddSuccess(onSuccess, result);
        final class AddFailureHandler extends Lambda implements Function1 {
            AddFailureHandler() {
                super(1);
            }

            public final void onAddFailed(Throwable error) {
                ((AlbumCreateView) getView()).showErrorDialog(R.string.album_creation_failed);
            }

            @Override
            public Object invoke(Object obj) {
                onAddFailed((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 onError = new AddFailureHandler();
        // A failed add shows the same creation-failed dialog as a failed album creation.
        compositeDisposable.add(observeOn.subscribe(consumer, error -> invokeAddFailure(onError, error)));
    }

    @Override
    public void onAlbumNameConfirmed(String name, List<Long> ids) {
        CompositeDisposable compositeDisposable = this.subscriptions;
        // The chosen name and the selected file ids are sent together, so the album is created
        // with its photos in one request.
        Single request = manager.createAlbum(name, ids).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Single observeOn = request.observeOn(AndroidSchedulers.mainThread());
        Consumer consumer = result -> onAlbumCreateResult(result);
        final class CreateFailureHandler extends Lambda implements Function1 {
            CreateFailureHandler() {
                super(1);
            }

            public final void onCreateFailed(Throwable error) {
                ((AlbumCreateView) getView()).showErrorDialog(R.string.album_creation_failed);
            }

            @Override
            public Object invoke(Object obj) {
                onCreateFailed((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 onError = new CreateFailureHandler();
        compositeDisposable.add(observeOn.subscribe(consumer, error -> invokeCreateFailure(onError, error)));
    }

    /**
     * Returns the mutable field itself; isLoading exposes the same object as read-only LiveData.
     */
    public MutableLiveData getLoadingData() {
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

    @Override
    public void start() {
        CompositeDisposable compositeDisposable = this.subscriptions;
        Flowable request = manager.observeAlbums().subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Flowable observeOn = request.observeOn(AndroidSchedulers.mainThread());
        final class AlbumsLoadedHandler extends Lambda implements Function1 {
            AlbumsLoadedHandler() {
                super(1);
            }

            public final void onAlbumsLoaded(Resource resource) {
                // The loading flag is set before albums for each emission, so observers see the
                // new status first.
                getLoadingData().setValue(resource.status  == ResourceStatus.LOADING);
                albums.setValue(resource.data);
            }

            @Override
            public Object invoke(Object obj) {
                onAlbumsLoaded((Resource) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 onSuccess = new AlbumsLoadedHandler();
        Consumer consumer = result -> invokeLoadSuccess(onSuccess, result);
        // Stream errors are only logged through the shared logger; the view gets no error feedback
        // here.
        Function1 onError = AllAlbumsErrorLogger.INSTANCE;
        compositeDisposable.add(observeOn.subscribe(consumer, error -> invokeLoadFailure(onError, error)));
    }

    /**
     * These static helpers each pass the single value straight to the given handler and ignore its
     * Unit result.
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
