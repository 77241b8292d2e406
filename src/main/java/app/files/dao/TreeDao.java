/*
 * Declares storage for SyncEntry lists: clearing everything, fetching entries by ActionType and
 * saving a batch.
 */
package app.files.dao;

import app.search.model.SyncEntry;
import app.entity.ActionType;

import java.util.List;

public abstract class TreeDao {
    public abstract void clear();

    public abstract List<SyncEntry> findTree(ActionType type);

    public abstract void saveAll(List<SyncEntry> entries);
}
