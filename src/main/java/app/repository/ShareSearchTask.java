/*
 * Runs a paged search for one category. getSource observes the stored search files with the
 * general sort order and the isSyncEnabled flag. getUpstream requests the next results from the
 * offset in preferences. onResult saves them under the search object only for the categories
 * listed in the switch.
 */
package app.repository;

import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class ShareSearchTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final SearchObject searchObject;


    public ShareSearchTask(FileRepositoryImpl repository, FlowableEmitter emitter, SearchObject searchObject) {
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
        return repository.remoteDataSource.searchNext(searchObject, repository.preferences.getOffset());
    }

    @Override
    public void onResult(Object o) {
        applyShareSearch((List) o);
    }

    public void applyShareSearch(List files) {

        // Any category not listed leaves the store unchanged. The repository's observeSearch
        // routes SHARE_BY_LINK to LinkSearchTask, so that case is not reached from there.
        switch (searchObject.getCategory()) {

            case SEARCH:
            case FAVORITE:
            case SHARE_ADMIN:
            case SHARE_WITH_ME:
            case SHARE_WITH_OTHERS:
            case SHARE_BY_LINK:
            case SCREENSHOTS:
                repository.localDataSource.saveSearchResults(searchObject, files);
                break;
            default:
                break;
        }
    }
}
