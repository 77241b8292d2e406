package placesmap;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivivel.android.data.db.room.model.Place;

import java.util.List;

import app.base2.BaseFilesPresenter;
import app.data.remote.Resource;
import app.data.remote.ResourceStatus;
import app.repository.FileDataAccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the places map (PlacesMapFragment): publishes the user's places from the
 * repository's places stream (observeAll) once loading has finished (the server's, or the stored
 * ones when the server fails), and again only when they change: the map draws each list it gets.
 */
public class PlacesMapPresenter extends BaseFilesPresenter {
    public static final String TAG = "PlacesMapPresenter";

    private MutableLiveData<List<Place>> places = new MutableLiveData<>();

    public PlacesMapPresenter(FileDataAccess manager) {
        super(manager);
    }

    /**
     * Drops what an earlier map showed: a new screen starts from an empty stream.
     */
    public void initialize() {
        subscriptions.clear();
        places = new MutableLiveData<>();
    }

    public LiveData<List<Place>> getPlaces() {
        return places;
    }

    public void start() {
        subscriptions.add(manager.observeAll()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    Resource resource = (Resource) value;
                    if (resource.status != ResourceStatus.LOADING && resource.data instanceof List && !resource.data.equals(places.getValue())) places.setValue((List<Place>) resource.data);
                }, error -> Log.e(TAG, "observeAll", (Throwable) error)));
    }
}
