/*
 * Keeps a folder's synchronised entries current. getSource observes the stored entries through
 * observeFileSync with the folder's sort order and the isSyncEnabled flag. getUpstream lists the
 * folder remotely, and onResult saves the listing as the folder content for the current user.
 */
package app.repository;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.data.remote.LoadingResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class FileSyncTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final OCFile file;


    public FileSyncTask(FileRepositoryImpl repository, FlowableEmitter emitter, OCFile file) {
        super(emitter);
        this.repository = repository;
        this.file = file;
        start();
    }

    @Override
    public Flowable getSource() {
        // The sort order is chosen per folder, so folders under the auto-uploads path use their
        // own stored order.
        return repository.localDataSource.observeFileSync(file, repository.getFileStatus(file), repository.isSyncEnabled());
    }

    @Override
    public Single getUpstream() {
        return repository.remoteDataSource.getFolderFiles(file);
    }

    @Override
    public void onResult(Object o) {
        applyFileSync((List) o);
    }

    public void applyFileSync(List files) {
        repository.localDataSource.saveFolderContent(file, repository.accountManager.getUserId(), files);
    }
}
