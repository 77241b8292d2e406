/*
 * Keeps three lists of Long ids: plain, pinned and archived. All start empty, and nothing here
 * stops an id from appearing in more than one list or twice in one list.
 */
package app.api.model.ids;

import app.api.model.ApiStatus;

import java.util.ArrayList;
import java.util.List;

public class IdGroups {

    public List<Long> ids = new ArrayList<>();
    public List<Long> pinnedIds = new ArrayList<>();
    public List<Long> archivedIds = new ArrayList<>();

    public IdGroups() {
    }

    public List<Long> getArchivedIds() {
        return archivedIds;
    }

    public List<Long> getPinnedIds() {
        return pinnedIds;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setStatus(ApiStatus apiStatus) {

    }
}
