package app.db.dao;

import app.db.model.DownloadRecord;

import java.util.List;

/**
 * Data access for download records. Subclasses supply the queries, and hasDownloads is built only
 * on findByFileId.
 */
public abstract class DownloadDao {

    /**
     * Inserts new download data into the table. If a conflict occurs, the data is ignored.
     *
     * @param record      the {@link DownloadRecord} to be inserted.
     * @return insert ID.
     */
    public abstract long insertDownload(DownloadRecord record);

    /**
     * Updates the matching download entry with the values of the given record.
     *
     * @param downloadRecord the {@link DownloadRecord} to be updated.
     */
    public abstract void updateDownload(DownloadRecord downloadRecord);

    /**
     * Deletes an entry from the table of downloads.
     *
     * @param downloadRecord entry to be deleted
     */
    public abstract void deleteDownload(DownloadRecord downloadRecord);

    /**
     * Observes the number of entries in the table of downloads.
     */
    public abstract io.reactivex.Flowable<Integer> observeCount();

    /**
     * Queries the downloads table based on a specific file id and offline option.
     *
     * @param downloadId of file id represented as a long.
     * @param keepOffline boolean value of whether keepOffline is option is on or off.
     * @return a list of the matching downloads
     */
    public abstract List<DownloadRecord> findByFileId(long downloadId, boolean keepOffline);

    /**
     * Queries the downloads table based on a specific download id.
     *
     * @param pk id of the download
     * @return the matching {@link DownloadRecord}, or null if there is none
     */
    public abstract DownloadRecord findById(long pk);

    /**
     * Tell whether a given file has associated downloads or not.
     *
     * @param downloadId      id of the file that is queried.
     * @param keepOffline     keepOffline value the downloads must have.
     * @return true if the file has any associated download with the given keepOffline value
     */
    public boolean hasDownloads(long downloadId, boolean keepOffline) {
        // A download stored with the other keepOffline value is not counted, so a file that has
        // downloads can still return false here.
        return !findByFileId(downloadId, keepOffline).isEmpty();
    }

}
