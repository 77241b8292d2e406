/*
 * Follows the public link share of one file. loadShares subscribes to manager.observeFileId for
 * the file's local ID, and each emitted Resource is scanned on the main thread for its first
 * PUBLIC_LINK share. That share, or null when there is none, is stored in publicShare and pushed
 * to shareLiveData, which the view reads through getShareLiveData. Stream errors go only to
 * ShareErrorLogger as warnings.
 */
package app.share;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;

import app.repository.FileDataAccess;

import kotlin.jvm.internal.Lambda;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;

import java.util.List;

import app.base2.BaseFilesPresenter;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.data.remote.Resource;

import app.share.ShareType;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

public final class SharePresenter extends BaseFilesPresenter implements SharePresenterContract {

    /**
     * Last file passed to loadShares.
     */
    public OCFile file;
    public final MutableLiveData shareLiveData = new MutableLiveData();
    public OCShare publicShare;
    public String shareLink = "";
    /**
     * The one live shares stream, replaced on each loadShares call.
     */
    private Disposable sharesDisposable;

    public SharePresenter(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
    }

    @Override
    public LiveData getShareLiveData() {
        return shareLiveData;
    }

    @Override
    public void loadShares(OCFile ocFile) {
        // Each call adds another observer to subscriptions. The observer of the previous call is
        // disposed here.
        file = ocFile;
        final class SharesHandler extends Lambda implements Function1 {

            SharesHandler() {
                super(1);
            }

            /**
             * A Resource whose data is null is skipped, so the last published share stays in
             * place. When there are several public links, only the first in list order is kept.
             */
            public final void update(Resource result) {
                @SuppressWarnings("unchecked")
                List<OCShare> shares = (List<OCShare>) result.data;
                if (shares != null) {
                    publicShare = null;
                    for (OCShare ocShare : shares) {
                        if (ocShare.getShareType() == ShareType.PUBLIC_LINK) {
                            publicShare = ocShare;
                            break;
                        }
                    }
                    // publicShare is null when this list has no public link, and null is
                    // published.
                    shareLiveData.setValue(publicShare);
                }
            }

            @Override
            public Object invoke(Object result) {
                this.update((Resource) result);
                return Unit.INSTANCE;
            }

        }

        Function1 onShares = new SharesHandler();

        // update UI for public link
        if (sharesDisposable != null) {
            sharesDisposable.dispose();
        }
        // observeOn(mainThread) is needed because update calls LiveData.setValue, which must run
        // on the main thread.
        sharesDisposable =
                manager.observeFileId(ocFile.getLocalId())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                value -> SharePresenter.onSuccessAdapter(onShares, value),
                                value -> SharePresenter.onErrorAdapter(ShareErrorLogger.INSTANCE, value)
                        );
        subscriptions.add(sharesDisposable);
    }

    private static void onSuccessAdapter(Function1 function, Object value) {
        function.invoke(value);
    }

    private static void onErrorAdapter(Function1 function, Object value) {
        function.invoke(value);
    }
}
