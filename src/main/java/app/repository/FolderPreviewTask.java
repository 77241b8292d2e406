/*
 * Loads a listing for a FolderRequest path and keeps a stored copy of it. The local rows are
 * observed in a fixed newest-modified-first order, whatever the user's sort settings are. The
 * remote list comes from getThumbnail on the request path, and onResult either saves or deletes
 * the stored rows.
 */
package app.repository;

import java.util.List;

import app.db.model.FolderRequest;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import app.util3.FileSorter;

/**
 * Keeps a trash folder's listing (the trash PROPFIND of its path), always ordered by modification
 * date, newest first.
 */
public class FolderPreviewTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final FolderRequest request;


    public FolderPreviewTask(FileRepositoryImpl repository, FlowableEmitter emitter, FolderRequest request) {
        super(emitter);
        this.repository = repository;
        this.request = request;
        start();
    }

    @Override
    public Flowable getSource() {
        return repository.localDataSource.observePreview(request, FileSorter.SortOrder.BY_MODIFICATION_DATE_DESC);
    }

    @Override
    public Single getUpstream() {
        return repository.remoteDataSource.getThumbnail(request.getPath());
    }

    @Override
    public void onResult(Object o) {
        applyPreview((List) o);
    }

    public void applyPreview(List sharePlaces) {
        // A null result changes nothing. An empty list deletes the stored rows for the request, so
        // the rows of a now-empty folder do not linger. Any other list is saved through
        // savePreview.
        if (sharePlaces != null) {
            if (sharePlaces.isEmpty()) {
                repository.localDataSource.deletePreview(request);
            } else {
                repository.localDataSource.savePreview(request, sharePlaces);
            }
        }

    }
}
