/*
 * Keeps the stored shares of one file in step with the server. getSource observes the share rows
 * for the file id, and getUpstream fetches the file's share data by that id. onResult replaces the
 * stored shares on success or deletes them when the server answers 404. On success, the owner id
 * and owner email are also copied into the repository's linkUrl and linkPassword.
 */
package app.repository;

import app.webdav.exception.UnauthorizedException;

import com.brivivel.android.data.db.room.model.OCShare;

import java.util.ArrayList;
import java.util.List;

import app.data.remote.LoadingResource;
import net.remote.RemoteShare;
import net.remote.ShareFileResponse;
import net.remote.ShareListData;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleSource;

public class ShareSyncTask extends LoadingResource {
    public final FileRepositoryImpl repository;
    public final long fileId;
    /**
     * Receives UnauthorizedException from the fetch directly; in startShareRefresh it is the same
     * emitter the task streams to.
     */
    public final FlowableEmitter errorEmitter;


    public ShareSyncTask(FileRepositoryImpl repository, FlowableEmitter emitter, long fileId, FlowableEmitter errorEmitter) {
        super(emitter);
        this.repository = repository;
        this.fileId = fileId;
        this.errorEmitter = errorEmitter;
        start();
    }

    @Override
    public Flowable getSource() {
        return repository.localDataSource.getShareDao().getFlowById(fileId);
    }

    @Override
    public Single getUpstream() {
        // fromCallable turns any exception thrown by getActivity into an error signal, so
        // handleError sees it.
        return Single.fromCallable(() -> repository.remoteDataSource.getActivity(fileId))
                .onErrorResumeNext(throwable -> handleError(errorEmitter, throwable));

    }

    /**
     * Every error is passed on as Single.error. Only an UnauthorizedException also goes to
     * emitter, so the observer sees that error even though the Single fails too.
     */
    public static SingleSource handleError(FlowableEmitter emitter, Throwable throwable) {
        if (throwable instanceof UnauthorizedException) {
            emitter.onError(throwable);
        }
        return Single.error(throwable);
    }


    @Override
    public void onResult(Object o) {
        handleShareResult((ShareFileResponse) o);
    }

    public void handleShareResult(final ShareFileResponse shareFileResponse) {
        // A null response changes nothing. An unsuccessful response with a code other than 404
        // also leaves the stored shares as they are.
        if (shareFileResponse != null) {

            if (shareFileResponse.getResponse().isSuccess()) {
                List<OCShare> list = new ArrayList<>();
                ShareListData shareListData = shareFileResponse.getData();
                for (RemoteShare remoteShare : (List<RemoteShare>) shareListData.getShares()) {
                    list.add(new OCShare(remoteShare));
                }
                repository.linkUrl = shareListData.getOwnerId();
                repository.linkPassword = shareListData.getOwnerEmail();
                repository.getDownloadManager().getShareDao().replaceShares(fileId, list);
            } else {
                // A 404 means the server reports nothing for this file, so all of its stored share
                // rows are removed.
                if (shareFileResponse.getResponse().getCode() == 404) {
                    repository.getDownloadManager().getShareDao().deleteAllForFile(fileId);
                }
            }
        }
    }

}
