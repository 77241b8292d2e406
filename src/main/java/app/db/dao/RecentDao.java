/*
 * Abstract store of RecentEntry rows. Its deleteAll calls delete once per element in list order
 * and does nothing for an empty list.
 */
package app.db.dao;

import app.db.model.RecentEntry;

import java.util.List;

public abstract class RecentDao {
    public abstract void delete(RecentEntry obj);

    public abstract List<RecentEntry> getAll();

    abstract public void replaceAll(List<RecentEntry> activities);

    public void deleteAll(List<RecentEntry> data) {
        for (RecentEntry item : data) {
            delete(item);
        }
    }
}
