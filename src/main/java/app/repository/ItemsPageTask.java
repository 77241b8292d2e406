/*
 * Fetches one page of a parent's children and stores it. getUpstream requests the page at index
 * page with pageSize items, then parses the raw list into a Pair. onResult saves that Pair under
 * the parent id. getSource emits only a fixed TRUE, so no local rows are observed here.
 */
package app.repository;

import android.util.Pair;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class ItemsPageTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final long fileId;
    public final int page;
    public final int pageSize;


    public ItemsPageTask(FileRepositoryImpl repository, FlowableEmitter emitter, long fileId, int page, int pageSize) {
        super(emitter);
        this.repository = repository;
        this.fileId = fileId;
        this.page = page;
        this.pageSize = pageSize;
        start();
    }

    @Override
    public Flowable getSource() {
        return Flowable.just(Boolean.TRUE);
    }

    @Override
    public Single getUpstream() {
        // The raw list is passed to parseFileList only after getPage succeeds; a failed page fetch
        // skips parsing.
        return repository.remoteDataSource.getPage(fileId, page, pageSize).flatMap(list -> repository.remoteDataSource.parseFileList((java.util.List) list));
    }

    @Override
    public void onResult(Object o) {
        applyItemsPage((Pair) o);
    }

    public void applyItemsPage(Pair pair) {
        repository.localDataSource.savePage(fileId, pair);
    }
}
