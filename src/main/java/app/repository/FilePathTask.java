/*
 * Keeps a folder's entries for a set of paths in step with the server. getSource observes the
 * locally stored files matching the given paths under the folder. getUpstream fetches the folder's
 * full listing from the remote API, and onResult saves that list as the folder's content for the
 * current user. The remote path is also passed to the base constructor together with the emitter.
 */
package app.repository;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class FilePathTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final OCFile file;
    public final String[] paths;


    public FilePathTask(FileRepositoryImpl repository, FlowableEmitter emitter, String remotePath, OCFile file, String[] paths) {
        super(emitter, remotePath);
        this.repository = repository;
        this.file = file;
        this.paths = paths;
        start();
    }

    @Override
    public Flowable getSource() {
        return repository.localDataSource.observeFilesByPaths(file, paths, repository.isSyncEnabled());
    }

    @Override
    public Single getUpstream() {
        return repository.remoteDataSource.getFolderFiles(file);
    }

    @Override
    public void onResult(Object o) {
        applyFiles((List) o);
    }

    /**
     * Saves the whole fetched listing as the folder content, not only the entries for the
     * requested paths.
     */
    public void applyFiles(List files) {
        repository.localDataSource.saveFolderContent(file, repository.accountManager.getUserId(), files);
    }
}
