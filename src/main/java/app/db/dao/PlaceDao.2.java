package app.db.dao;

import com.brivivel.android.data.db.room.model.Place;

import oj.h_2;

import java.util.List;

abstract public class PlaceDao {

    public abstract void delete(Place place);

    public abstract h_2 observeAll();

    /**
     * Deletes entries one at a time through delete. An empty list does nothing, and a null list
     * throws.
     */
    public void deleteAll(List<Place> dataEntities) {
        for (Place place : dataEntities) {
            delete(place);
        }
    }

    public abstract List<com.brivivel.android.data.db.room.model.Place> getAll();

    public abstract void update(List<com.brivivel.android.data.db.room.model.Place> places);
}
