package app.db.dao;

import app.db.model.FileEntry;

import java.util.List;

/**
 * Store of FileEntry rows, each addressed by its long id.
 */
public interface DownloadStore {
    long insert(FileEntry entry);

    oj.h_2 observeCount();

    List<FileEntry> getAll();

    oj.h_2 observeAll();

    void refresh();

    void delete(FileEntry entry);

    void update(FileEntry entry);

    void clear();

    FileEntry getById(long id);

    void cleanup();
}
