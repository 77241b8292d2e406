/*
 * Groups three lists of Long ids: plain, deleted and parent ids. Each list starts empty and has no
 * setter, so the getters return the lists this object keeps, and edits through them change this
 * object.
 */
package app.api.model.trash;

import app.api.model.ApiStatus;

import java.util.ArrayList;
import java.util.List;

public class TrashIds {

    public List<Long> ids = new ArrayList<>();
    public List<Long> deletedIds = new ArrayList<>();
    public List<Long> parentIds = new ArrayList<>();

    public TrashIds() {
    }

    public List<Long> getIds() {
        return ids;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public List<Long> getDeletedIds() {
        return deletedIds;
    }

    public void setStatus(ApiStatus apiStatus) {
    }
}
