/*
 * Holds a list of item ids as longs; the list is null until it is assigned.
 */
package app.data.response;

import java.util.List;

public class ItemIdList {
    public List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
