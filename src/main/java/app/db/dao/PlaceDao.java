/*
 * Declares single-row Place operations for a subclass to implement, and adds list helpers built on
 * them.
 */
package app.db.dao;

import com.brivivel.android.data.db.room.model.Place;

import io.reactivex.Flowable;

import java.util.Iterator;
import java.util.List;

public abstract class PlaceDao {
    public abstract void insert(Place place);

    public abstract void delete(Place place);

    public abstract Flowable<List<Place>> observeAll();

    public abstract void update(List<Place> list);

    public abstract List<Place> getAll();

    /**
     * Calls insert once per element in list order, each as a separate call; an empty list does
     * nothing.
     */
    public void insertAll(List<Place> data) {
        Iterator<Place> it = data.iterator();
        while (it.hasNext()) {
            insert(it.next());
        }
    }

    public void deleteAll(List<Place> dataEntities) {
        for (Place place : dataEntities) {
            delete(place);
        }
    }
}
