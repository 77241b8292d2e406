/*
 * Loads the places list for the current user. getSource observes the stored places, getUpstream
 * fetches getPreview for the user id, and onResult saves the list with savePlaces. The
 * repository's observeAll starts this task.
 */
package app.repository;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class ShareListTask extends LoadingResource {
    public final FileRepositoryImpl repository;


    public ShareListTask(FileRepositoryImpl repository, FlowableEmitter emitter) {
        super(emitter);
        this.repository = repository;
        start();
    }

    @Override
    public Flowable getSource() {
        return repository.localDataSource.observePlaces();
    }

    @Override
    public Single getUpstream() {
        return repository.remoteDataSource.getPreview(repository.accountManager.getUserId());
    }

    @Override
    public void onResult(Object o) {
        applyShares((List) o);
    }

    public void applyShares(List shareData) {
        repository.localDataSource.savePlaces(shareData);
    }
}
