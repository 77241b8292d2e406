/*
 * Runs a category search and stores what comes back. getUpstream calls searchCategory for the
 * search object, and onResult inserts the Pair's first list as files and its second list as
 * shares. getSource emits only a fixed TRUE, so no stored rows are observed here.
 */
package app.repository;

import android.util.Pair;

import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class SearchTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final SearchObject searchObject;


    public SearchTask(FileRepositoryImpl repository, FlowableEmitter emitter, SearchObject searchObject) {
        super(emitter);
        this.repository = repository;
        this.searchObject = searchObject;
        start();
    }

    @Override
    public Flowable getSource() {
        return Flowable.just(Boolean.TRUE);
    }

    @Override
    public Single getUpstream() {
        return repository.remoteDataSource.searchCategory(searchObject);
    }

    @Override
    public void onResult(Object o) {
        applySearchPair((Pair) o);
    }

    public void applySearchPair(Pair searchResponse) {
        // Files are inserted before shares. The casts expect first to hold files and second to
        // hold shares.
        repository.localDataSource.getFileDao().insertFiles((List) searchResponse.first);
        repository.localDataSource.getShareDao().insertAll((List) searchResponse.second);
    }
}
