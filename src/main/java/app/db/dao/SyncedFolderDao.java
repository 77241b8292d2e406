/*
 * Declares SyncedFolder storage operations: single-row writes, full and enabled-only reads, a
 * reactive stream of all rows, and bulk enabling.
 */
package app.db.dao;

import app.db.model.SyncedFolder;

import io.reactivex.Flowable;

import java.util.List;

public interface SyncedFolderDao {
  void update(SyncedFolder obj);

  void delete(SyncedFolder obj);

  long insert(SyncedFolder obj);

  List<SyncedFolder> getAll();

  List<SyncedFolder> getEnabled();

  Flowable<List<SyncedFolder>> observeAll();

  void setAllEnabled(boolean enabled);
}
