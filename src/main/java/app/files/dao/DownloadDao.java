/*
 * Declares storage for PendingUpload rows keyed by file id and a keep-offline flag, with one
 * concrete helper built on findByFileId.
 */
package app.files.dao;

import io.reactivex.Flowable;

import app.search.model.PendingUpload;

import java.util.List;

public abstract class DownloadDao {

    public abstract long insert(PendingUpload upload);

    public abstract void update(PendingUpload upload);

    public abstract void delete(PendingUpload upload);

    public abstract List<PendingUpload> findByFileId(long fileId, boolean keepOffline);

    public abstract PendingUpload findById(long id);

    public abstract Flowable<Integer> countAll();

    /**
     * True when at least one row matches both the file id and the flag.
     */
    public boolean hasDownloads(long fileId, boolean keepOffline) {
        return !findByFileId(fileId, keepOffline).isEmpty();
    }
}
