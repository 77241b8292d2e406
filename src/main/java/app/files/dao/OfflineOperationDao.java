/*
 * Declares per-account storage of CachedFile entries, with observe, read, insert and delete
 * operations supplied by subclasses. syncOfflineOperations builds on them to replace an account's
 * stored set with a given list.
 */
package app.files.dao;

import io.reactivex.Flowable;

import app.search.model.CachedFile;

import java.util.List;

public abstract class OfflineOperationDao {

    public abstract Flowable<List<CachedFile>> observeOfflineOperations(long accountId);

    public abstract List<CachedFile> getOfflineOperations(long accountId);

    public abstract void insertOfflineOperations(List<CachedFile> operations);
    public abstract void insertOfflineOperation(CachedFile operations);

    public abstract void deleteOfflineOperation(CachedFile entity);

    public abstract void deleteOfflineOperations(List<CachedFile> entities);

    public abstract void deleteOfflineOperationsByAccount(
            long accountId
    );

    public abstract void deleteOfflineOperationById(long id);

    /**
     * Inserts every given operation, then deletes the previously stored ones with no equal (by
     * equals) in the list. Example: stored {X, Y}, given {Y, Z} leaves {Y, Z}.
     */
    public void syncOfflineOperations(long accountId, List<CachedFile> operations) {
        List<CachedFile> current = getOfflineOperations(accountId);
        current.removeAll(operations);//old operations are left behind
        insertOfflineOperations(operations);
        deleteOfflineOperations(current);
    }
}
