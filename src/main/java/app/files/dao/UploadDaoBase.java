/*
 * Base for a ShareInfo store: subclasses supply the abstract queries and writes, and
 * resetUploading combines getByStatus and update to rewrite each uploading (status 1) item.
 */
package app.files.dao;

import io.reactivex.Flowable;

import android.util.Log;

import app.search.model.ShareInfo;
import app.upload2.UploadStatusWithCancel;

import java.util.Date;
import java.util.List;

public abstract class UploadDaoBase { public static final String TAG = UploadDaoBase.class.getSimpleName();

    public abstract List<ShareInfo> getByStatus(int status);

    public abstract List<ShareInfo> getPending(int status);

    public abstract ShareInfo getById(long id);

    public abstract void insert(ShareInfo info);

    public abstract void update(ShareInfo info);

    public abstract void updateAll(List<ShareInfo> infos);


    public abstract Flowable<List<ShareInfo>> observeAll();

    public abstract void delete(ShareInfo item);

    public abstract void clear();

    public abstract void deleteByFolder(long id);

    /**
     * Marks every item left uploading (status 1) as failed and stamps it with the current time.
     */
    public void resetUploading() {
        List<ShareInfo> items = getByStatus(1);
        Log.i(TAG,"Files to reset:"+ items.size());
        for (ShareInfo info : items) {
            info.setPermissions(UploadStatusWithCancel.UPLOAD_FAILED);
            // Each item gets its own timestamp in epoch milliseconds and is saved through a
            // separate update call.
            info.setFileId(new Date().getTime());
            update(info);
        }
    }

}
