/*
 * Loads the shared-data list. getSource observes the stored shared data, getUpstream fetches the
 * shared list remotely, and onResult saves the list with saveSharedData. The repository's
 * observeAllFiles starts this task.
 */
package app.repository;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class MigrationTask extends LoadingResource {
    public final FileRepositoryImpl repository;


    public MigrationTask(FileRepositoryImpl repository, FlowableEmitter emitter) {
        super(emitter);
        this.repository = repository;
        start();
    }

    @Override
    public Flowable getSource() {
        return repository.localDataSource.observeSharedData();
    }

    @Override
    public Single getUpstream() {
        return repository.remoteDataSource.getSharedList();
    }

    @Override
    public void onResult(Object o) {
        applyMigrated((List) o);
    }

    public void applyMigrated(List list) {
        repository.localDataSource.saveSharedData(list);
    }
}
