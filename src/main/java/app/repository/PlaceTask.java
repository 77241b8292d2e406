/*
 * Searches places by the place's name for the current user and stores the parsed result.
 * getUpstream chains searchPlaces into parseShareList, and onResult saves the resulting Pair as
 * the place's content. getSource emits only a fixed TRUE, so nothing local is observed.
 */
package app.repository;

import android.util.Pair;

import com.brivivel.android.data.db.room.model.Place;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class PlaceTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final Place place;


    public PlaceTask(FileRepositoryImpl repository, FlowableEmitter emitter, Place place) {
        super(emitter);
        this.repository = repository;
        this.place = place;
        start();
    }

    @Override
    public Flowable getSource() {
        return Flowable.just(Boolean.TRUE);
    }

    @Override
    public Single getUpstream() {
        // The user id is read from the account store each time getUpstream is called.
        return repository.remoteDataSource.searchPlaces(repository.accountManager.getUserId(), place.getName())
                .flatMap(list -> repository.remoteDataSource.parseShareList((java.util.List) list));
    }

    @Override
    public void onResult(Object o) {
        applyPlace((Pair) o);
    }

    public void applyPlace(Pair dataPair) {
        repository.localDataSource.savePlaceContent(place, dataPair);
    }
}
