/*
 * Observes the stored shares of the given share type, while the remote fetch always asks for
 * MULTI_SHARE shares whatever type was passed. onResult saves the reply with saveMultiShares. The
 * repository's observeFilter starts this task.
 */
package app.repository;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import app.share.ShareType;

public class ShareTypeTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final ShareType shareType;


    public ShareTypeTask(FileRepositoryImpl repository, FlowableEmitter emitter, ShareType shareType) {
        super(emitter);
        this.repository = repository;
        this.shareType = shareType;
        start();
    }

    @Override
    public Flowable getSource() {
        return repository.localDataSource.getShareDao().getFlowByShareType(shareType);
    }

    @Override
    public Single getUpstream() {
        // The request uses the fixed MULTI_SHARE type, so tasks built for different types send the
        // same request.
        return repository.remoteDataSource.getSharesByType(ShareType.MULTI_SHARE);
    }

    @Override
    public void onResult(Object o) {
        applyShareType((List) o);
    }

    public void applyShareType(List shareResponse) {
        repository.localDataSource.saveMultiShares(shareResponse);
    }
}
