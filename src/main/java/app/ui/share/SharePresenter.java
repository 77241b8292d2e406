/*
 * Backs the share list screen with two LiveData values and one delete action. start subscribes to
 * the repository's multi-share stream on an IO thread and, on the main thread, pushes each
 * Resource's status and list into loadingState and sharesData. removeShare asks the sync helper to
 * delete a share, then removes the local row by remote id, and shows and dismisses the view's
 * loading state around the call. Both chains are added to the inherited subscriptions container,
 * which holds them until it is cleared.
 */
package app.ui.share;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base2.BaseFilesPresenter;
import app.data.remote.Resource;
import app.data.remote.ResourceStatus;
import app.repository.FileDataAccess;
import app.share.ShareType;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCShare;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SharePresenter extends BaseFilesPresenter implements ShareContract {
    /**
     * Latest share list; written only from LoadResult after observeOn has moved delivery to the
     * main thread, as setValue requires.
     */
    public final MutableLiveData<List<OCShare>> sharesData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public SharePresenter(FileDataAccess manager) {
        super(manager);
    }

    @Override
    public LiveData getLoadingLiveData() {
        return this.loadingState;
    }

    @Override
    public LiveData getSharesLiveData() {
        return this.sharesData;
    }

    @Override
    public void removeShare(OCShare share) {
        Function1 removeRequest = new RemoveRequest(share);
        Function1 showLoading = new ShowLoading();
        Function1 deleteSuccess = DeleteSuccessAction.INSTANCE;
        Function1 deleteError = new DeleteError();
        // The map step runs the local delete on the IO scheduler after the delete call emits;
        // doFinally dismisses the loading view whether the chain succeeds, fails or is disposed.
        this.subscriptions.add(this.manager.getFileSyncHelper().
                deleteShare(share).
                map(result -> removeRequest.invoke(result)).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                doOnSubscribe(disposable -> showLoading.invoke(disposable)).
                doFinally(() -> SharePresenter.this.getView().dismissLoading()).
                subscribe(result -> deleteSuccess.invoke(result), error -> deleteError.invoke(error)));
    }

    @Override
    public void start() {
        Function1 loadResult = new LoadResult();
        Function1 fetchError = FetchErrorAction.INSTANCE;
        this.subscriptions.add(this.manager.observeFilter(ShareType.MULTI_SHARE).     // ShareType.MULTI_SHARE
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(resource -> loadResult.invoke(resource), error -> fetchError.invoke(error)));
    }

    private final class LoadResult extends Lambda<Unit> implements Function1<Resource, Unit> {
        LoadResult() {
            super(1);
        }

        public final Unit invoke(Resource resource) {
            // True only while the resource reports LOADING; any other status turns the flag off.
            loadingState.setValue(resource.status == ResourceStatus.LOADING);
            sharesData.setValue((List<OCShare>) resource.data);
            return Unit.INSTANCE;
        }
    }

    private final class RemoveRequest extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
        final OCShare share;

        RemoveRequest(OCShare share) {
            super(1);
            this.share = share;
        }

        /**
         * Ignores the upstream result, deletes the cached share by its remote id, then passes true
         * downstream.
         */
        public final Boolean invoke(Boolean ignored) {
            manager.getDownloadManager().getShareDao().deleteById(this.share.getRemoteId());
            return true;
        }
    }

    private final class ShowLoading extends Lambda<Unit> implements Function1<io.reactivex.disposables.Disposable, Unit> {

        ShowLoading() {
            super(1);
        }

        public final Unit invoke(io.reactivex.disposables.Disposable disposable) {
            SharePresenter.this.getView().showLoading();
            return Unit.INSTANCE;
        }
    }

    private final class DeleteError extends Lambda<Unit> implements Function1<Throwable, Unit> {
        DeleteError() {
            super(1);
        }

        public final Unit invoke(Throwable error) {
            Log.e(BaseFilesPresenter.TAG, "RemoveShare", error);
            // Besides logging, tells the user through a string resource that the unshare failed.
            SharePresenter.this.getView().showMessageRes(R.string.unshare_link_file_error);
            return Unit.INSTANCE;
        }

    }
}
