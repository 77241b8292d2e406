/*
 * Holds ids and deletedIds lists, both null until set. deletedIds has no getter, so it is read
 * through the public field.
 */
package app.api.model.ids;

import java.util.List;

public class IdLists {

    public List<Long> deletedIds;
    public List<Long> ids;

    public IdLists() {
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public void setDeletedIds(List<Long> deletedIds) {
        this.deletedIds = deletedIds;
    }
}
