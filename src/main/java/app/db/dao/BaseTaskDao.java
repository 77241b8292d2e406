/*
 * Declares the storage operations for FolderEntry rows that a subclass must supply, both one-shot
 * lists and RxJava Flowable streams. It adds one concrete step, resetInterrupted, which is built
 * only from getByStatus and save.
 */
package app.db.dao;

import android.util.Log;

import app.db.model.FolderEntry;
import app.upload2.UploadStatusWithCancel;
import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;

public abstract class BaseTaskDao {
  public static final String TAG = BaseTaskDao.class.getSimpleName();

  public abstract Flowable<List<FolderEntry>> observeAll();

  public abstract List<FolderEntry> getAllByStatus(int limit);

  public abstract List<FolderEntry> getByStatus(int status);

  public abstract Flowable<List<FolderEntry>> observeByStatus(int status);

  public abstract Flowable<Integer> observeCount();

  public abstract void deleteAll();

  public abstract FolderEntry getById(long id);

  public abstract void deleteById(long id);

  public abstract void save(FolderEntry config);

  public abstract void insertAll(List<FolderEntry> list);

  public abstract void update(FolderEntry x);

  public abstract void delete(FolderEntry config);

  /**
   * Marks every row whose status is 1 as UPLOAD_FAILED and saves each one separately; when there
   * are no such rows, only a count of 0 is logged.
   */
  public void resetInterrupted() {
    List<FolderEntry> files = getByStatus(1);
    Log.i(TAG, "Files to reset:" + files.size());

    for (FolderEntry x : files) {
      x.setStatus(UploadStatusWithCancel.UPLOAD_FAILED);
      // The progress field is given the current time in epoch milliseconds.
      x.setProgress(new Date().getTime());
      save(x);
    }
  }
}
