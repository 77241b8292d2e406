/*
 * Keeps a place's photo list and loading flag as LiveData fed by two RxJava streams. loadPlace
 * stores the place and drops any earlier streams. It then subscribes to the place's files from the
 * download queue and to the repository's fetch of that place, with both worked on the io scheduler
 * and delivered on the main thread. refresh repeats loadPlace for the stored place, onFileClick
 * passes a file to the attached view, and onCleared disposes both streams.
 */
package places;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.Place;
import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.List;

import app.base2.BaseFilesPresenter;
import app.data.remote.Resource;
import app.data.remote.ResourceStatus;
import app.repository.FileDataAccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * View model of the photos of one place (PhotoPlacesFragment): it fetches the place's content from
 * the server (observePlace) and pages through the stored files whose metadata names that place, with
 * their date headers (PlaceSearch). The loading flag follows the place fetch.
 */
public class PhotoPlacesViewModel extends BaseFilesPresenter {
    public static final String TAG = "PhotoPlacesViewModel";

    private final MutableLiveData<List<Object>> photos = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Holds both streams of the current place. clear() in loadPlace cancels them but leaves the
     * container usable, while dispose() in onCleared ends it for good.
     */
    public final CompositeDisposable placeSubscriptions = new CompositeDisposable();
    /**
     * The defaults are videos and images, newest creation date first.
     */
    private SearchObject.FileType filter = SearchObject.FileType.VIDEO_IMAGE;
    private SearchObject.SortOrder date = SearchObject.SortOrder.CREATED_DATE_DESC;
    public Place place;

    public PhotoPlacesViewModel(FileDataAccess manager) {
        super(manager);
    }

    public LiveData<List<Object>> getPhotos() {
        return photos;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public SearchObject.FileType getFilter() {
        return filter;
    }

    public SearchObject.SortOrder getDate() {
        return date;
    }

    public void loadPlace(Place place) {
        this.place = place;
        // Clears before subscribing so that a second call, such as refresh, does not leave the
        // earlier place's streams writing into photos and loading.
        placeSubscriptions.clear();
        placeSubscriptions.add(manager.getDownloadQueue().getPlaceFiles(place, manager.isSyncEnabled())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos::setValue,
                        error -> Log.e(TAG, "observePlaceFiles", (Throwable) error)));
        // Loading is true only while the fetch reports LOADING. Any other status, or an error,
        // sets it false, so the flag cannot stay on after a failed fetch.
        placeSubscriptions.add(manager.observePlace(place)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> loading.setValue(((Resource) value).status == ResourceStatus.LOADING),
                        error -> {
                            Log.e(TAG, "observePlace", (Throwable) error);
                            loading.setValue(false);
                        }));
    }

    public void refresh() {
        // Does nothing before the first loadPlace, while place is still null.
        if (place != null) loadPlace(place);
    }

    public void onFileClick(OCFile file) {
        ((PhotoPlacesView) viewRef.get()).openFile(file);
    }

    @Override
    public void onCleared() {
        // Disposing here stops any pending result from reaching the LiveData once the view model
        // is being cleared.
        placeSubscriptions.dispose();
        super.onCleared();
    }
}
