/*
 * Loads a folder's content. getSource observes the stored content with the folder's sort order and
 * the isSyncEnabled flag. getUpstream lists the folder remotely, and onResult saves the listing as
 * the folder's content for the current user id.
 */
package app.repository;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class FolderTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final OCFile file;


    public FolderTask(FileRepositoryImpl repository, FlowableEmitter emitter, OCFile folder) {
        super(emitter);
        this.repository = repository;
        this.file = folder;
        start();
    }

    @Override
    public Flowable getSource() {
        // Sort order and flag are read when getSource is called, not each time the folder content
        // changes.
        return repository.localDataSource.observeFolderContent(file, repository.getFileStatus(file), repository.isSyncEnabled());
    }

    @Override
    public Single getUpstream() {
        return repository.remoteDataSource.getFolderFiles(file);
    }

    @Override
    public void onResult(Object o) {
        applyFolder((List) o);
    }

    public void applyFolder(List files) {
        repository.localDataSource.saveFolderContent(file, repository.accountManager.getUserId(), files);
    }
}
