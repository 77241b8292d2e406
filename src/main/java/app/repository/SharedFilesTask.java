/*
 * Loads the shared files. getSource observes the stored shared files, getUpstream fetches the
 * shares list, and onResult saves it. The repository's observeRoot starts this task.
 */
package app.repository;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class SharedFilesTask extends LoadingResource {
    public final FileRepositoryImpl repository;


    public SharedFilesTask(FileRepositoryImpl repository, FlowableEmitter emitter) {
        super(emitter);
        this.repository = repository;
        start();
    }

    @Override
    public Flowable getSource() {
        return repository.localDataSource.observeSharedFiles();
    }

    @Override
    public Single getUpstream() {
        return repository.remoteDataSource.getShares();
    }

    @Override
    public void onResult(Object o) {
        applySharedFiles((List) o);
    }

    public void applySharedFiles(List shares) {
        // A null or empty reply is not saved, so the stored shared files remain as they were.
        if (shares != null && !shares.isEmpty()) {
            repository.localDataSource.saveSharedFiles(shares);
        }
    }
}
