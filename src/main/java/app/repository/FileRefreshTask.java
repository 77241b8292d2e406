/*
 * Refreshes a folder from the server. getSource observes the stored entries with the folder's sort
 * order and the isSyncEnabled flag. getUpstream lists the folder remotely, and onResult writes
 * that list back as the folder's content under the current user id.
 */
package app.repository;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class FileRefreshTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final OCFile file;


    public FileRefreshTask(FileRepositoryImpl repository, FlowableEmitter emitter, String path, OCFile file) {
        super(emitter, path);
        this.repository = repository;
        this.file = file;
        start();
    }

    @Override
    public Flowable getSource() {
        // getFileStatus returns the auto-uploads sort order when the folder's remote path contains
        // the auto-uploads path, and the general sort order otherwise.
        return repository.localDataSource.observeFileEntries(file, repository.getFileStatus(file), repository.isSyncEnabled());
    }

    @Override
    public Single getUpstream() {
        return repository.remoteDataSource.getFolderFiles(file);
    }

    @Override
    public void onResult(Object o) {
        applyFileRefresh((List) o);
    }

    public void applyFileRefresh(List files) {
        repository.localDataSource.saveFolderContent(file, repository.accountManager.getUserId(), files);
    }
}
