/*
 * Pairs a search-page view with a root fetch. getSource observes the stored results for the search
 * object with the general sort order and the isSyncEnabled flag. getUpstream requests the root,
 * and onResult splits the returned Pair to store both parts.
 */
package app.repository;

import android.util.Pair;

import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class SearchResultsTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final SearchObject searchObject;


    public SearchResultsTask(FileRepositoryImpl repository, FlowableEmitter emitter, SearchObject searchObject) {
        super(emitter);
        this.repository = repository;
        this.searchObject = searchObject;
        start();
    }

    @Override
    public Flowable getSource() {
        return repository.localDataSource.observeSearchPage(searchObject, repository.getSyncState(), repository.isSyncEnabled());
    }

    @Override
    public Single getUpstream() {
        return repository.remoteDataSource.getRoot();
    }

    @Override
    public void onResult(Object o) {
        applySearchResults((Pair) o);
    }

    public void applySearchResults(Pair pair) {
        // Pair.first is cast as the root folder list and Pair.second as the file list. Any other
        // element types fail with ClassCastException.
        List utilsList = (List) pair.first;
        List files = (List) pair.second;

        // Root folders are saved before the search results for the search object.
        repository.localDataSource.saveRootFolders((List) pair.first);
        repository.localDataSource.saveSearchResults(searchObject, files);
    }
}
