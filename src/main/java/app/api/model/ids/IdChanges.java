/*
 * Holds two lists of Long ids, added and removed. Both start empty and have no setters, so their
 * getters return the lists this object keeps.
 */
package app.api.model.ids;

import app.api.model.ApiStatus;

import java.util.ArrayList;
import java.util.List;

public class IdChanges {

    public List<Long> addedIds = new ArrayList<>();
    public List<Long> removedIds = new ArrayList<>();

    public IdChanges() {
    }

    public List<Long> getRemovedIds() {
        return removedIds;
    }

    public List<Long> getAddedIds() {
        return addedIds;
    }

    public void setStatus(ApiStatus apiStatus) {

    }
}
