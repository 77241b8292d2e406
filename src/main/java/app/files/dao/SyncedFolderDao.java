/*
 * Declares the storage operations for RemoteItem folder records: blocking list reads, a Flowable
 * that re-emits the full list, single-row writes, an id-returning insert, and a bulk enabled
 * switch.
 */
package app.files.dao;

import app.search.model.RemoteItem;

import io.reactivex.Flowable;

import java.util.List;

public interface SyncedFolderDao {
    List<RemoteItem> getAll();

    List<RemoteItem> getEnabled();

    Flowable<List<RemoteItem>> getAllFlow();

    void update(RemoteItem folder);

    void delete(RemoteItem folder);

    void setAllEnabled(boolean value);

    long insert(RemoteItem folder);
}
