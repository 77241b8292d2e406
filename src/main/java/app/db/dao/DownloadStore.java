/*
 * Declares the storage contract for FileEntry rows: insert, update, delete, lookup by id, bulk
 * deletions, and two RxJava Flowable streams, one of entry lists and one of integers.
 */
package app.db.dao;

import app.db.model.FileEntry;

import java.util.List;

public interface DownloadStore {
    long insert(FileEntry entry);

    io.reactivex.Flowable<List<FileEntry>> observeCount();

    List<FileEntry> getAll();

    io.reactivex.Flowable<Integer> observeAll();

    void deletePendingOrFailed();

    void delete(FileEntry entry);

    void update(FileEntry entry);

    void clear();

    FileEntry getById(long id);

    void deleteCompleted();
}
