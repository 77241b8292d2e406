/*
 * Same shape as IdLists: ids and deletedIds start null, the setters store the given lists as they
 * are, and only ids has a getter.
 */
package app.api.model.ids;

import java.util.List;

public class IdListPair {

    public List<Long> ids;
    public List<Long> deletedIds;

    public IdListPair() {
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setDeletedIds(List<Long> deletedIds) {
        this.deletedIds = deletedIds;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
