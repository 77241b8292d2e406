/*
 * Runs a paged search for link-shared results. getSource observes the stored search files with the
 * general sort order and the isSyncEnabled flag. getUpstream asks for the next results from the
 * offset kept in preferences, and onResult stores the list through saveLinkSearch.
 */
package app.repository;

import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class LinkSearchTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final SearchObject searchObject;


    public LinkSearchTask(FileRepositoryImpl repository, FlowableEmitter emitter, SearchObject searchObject) {
        super(emitter);
        this.repository = repository;
        this.searchObject = searchObject;
        start();
    }

    @Override
    public Flowable getSource() {
        return repository.localDataSource.observeSearchFiles(searchObject, repository.getSyncState(), repository.isSyncEnabled());
    }

    @Override
    public Single getUpstream() {
        // The offset is read when getUpstream is called, so the page fetched follows the
        // preference value at that moment.
        return repository.remoteDataSource.searchNext(searchObject, repository.preferences.getOffset());
    }

    @Override
    public void onResult(Object o) {
        applyLinkSearch((List) o);
    }

    public void applyLinkSearch(List files) {
        repository.localDataSource.saveLinkSearch(searchObject, files);
    }
}
