/*
 * Declares bulk insert, observe-by-id and delete-by-id operations over raw, untyped lists and
 * streams.
 */
package app.db.dao;

import io.reactivex.Flowable;

import java.util.List;

public abstract class SyncedFolderLookup {
  public abstract void insertAll(List syncedFolders);

  public abstract Flowable observeById(long id);

  public abstract void deleteById(long id);
}
