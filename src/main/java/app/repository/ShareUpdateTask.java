/*
 * Ties a share's file list to a remote deleteShare call. getSource observes the files under the
 * share's remote id with the given sort order and refresh flag. getUpstream sends deleteShare for
 * the share, and onResult stores the returned list against the share through saveShareUpdate.
 */
package app.repository;

import com.brivivel.android.data.db.room.model.OCShare;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import app.util3.FileSorter;

public class ShareUpdateTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final OCShare share;
    public final FileSorter.SortOrder sortOrder;
    /**
     * Holds the boolean passed as parentId to FileRepositoryImpl.updateShare and forwarded to
     * observeShareFiles.
     */
    public final boolean refresh;


    public ShareUpdateTask(FileRepositoryImpl repository, FlowableEmitter emitter, OCShare share, FileSorter.SortOrder sortOrder, boolean refresh) {
        super(emitter);
        this.repository = repository;
        this.share = share;
        this.sortOrder = sortOrder;
        this.refresh = refresh;
        start();
    }

    @Override
    public Flowable getSource() {
        return repository.localDataSource.observeShareFiles(share.getRemoteId(), sortOrder, refresh);
    }

    @Override
    public Single getUpstream() {
        return repository.remoteDataSource.deleteShare(share);
    }

    @Override
    public void onResult(Object o) {
        applyShareUpdate((List) o);
    }

    public void applyShareUpdate(List shareResponse) {
        repository.localDataSource.saveShareUpdate(share, shareResponse);
    }
}
