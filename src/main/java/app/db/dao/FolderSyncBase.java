package app.db.dao;

import app.db.model.FolderRequest;

import io.reactivex.Flowable;

import java.util.List;

public abstract class FolderSyncBase {

  public abstract List getByAccount(String account);

  public abstract Flowable observeByAccount(String account);

  public abstract void upsertAll(List<FolderRequest> folders);

  public abstract void deleteAll(List<? extends FolderRequest> folders);

  public abstract void deleteByAccount(String account);

  public abstract FolderRequest getById(Long id);

  /**
   * Loads the account's rows, removes those equal to the given folders, upserts the given folders,
   * then deletes the rest. A non-empty getByAccount result must be modifiable for removeAll.
   */
  public void replaceForAccount(String account, List<FolderRequest> folders) {
    List remaining = getByAccount(account);
    if (!remaining.isEmpty()) remaining.removeAll(folders);

    upsertAll(folders);
    deleteAll(remaining);
  }
}
