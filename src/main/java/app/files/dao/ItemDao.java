/*
 * Declares blocking reads and writes of UploadTask records plus Flowable streams of their count,
 * the active ones and all of them; implementations decide what clear, reset and flush do.
 */
package app.files.dao;

import app.search.model.UploadTask;

import io.reactivex.Flowable;

import java.util.List;

public interface ItemDao {
    void clear();

    UploadTask getById(long id);

    void reset();

    void update(UploadTask itemData);

    void flush();

    void delete(UploadTask itemData);

    long insert(UploadTask itemData);

    List<UploadTask> getAll();

    Flowable<Integer> observeCount();

    Flowable<List<UploadTask>> observeActive();

    Flowable<List<UploadTask>> observeAll();
}
