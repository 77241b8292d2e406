/*
 * Wraps a list of long ids behind a getter and a setter; the list stays null until it is set.
 */
package app.data.listing;

import java.util.List;

public class IdListHolder {
    public List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
