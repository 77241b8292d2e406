/*
 * Keeps a file's public link in step with an on/off switch. start watches the file's shares,
 * stores the first PUBLIC_LINK one in shareInfo and publishes whether one exists.
 * setPublicLinkEnabled turns a switch change into a create or disable request only when it differs
 * from that state. Each request then pushes its result to publicLinkLiveData, so the switch
 * follows the request outcome. start must run first, because both requests use ocFile.
 */
package app.sharing.publiclink;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import androidx.lifecycle.MutableLiveData;

import app.media.BundleParams;
import app.data.di.AppDataComponent;
import app.search.model.CachedFile;
import app.ui.mvvm.FileActionsPresenter;
import app.webdav.exception.ShareOperationException;

public final class CreatePublicLinkPresenterImpl extends FileActionsPresenter<CreatePublicLinkView>
        implements CreatePublicLinkPresenter {

    public final MutableLiveData<CachedFile> shareLiveData = new MutableLiveData<>();
    /**
     * Holds whether a public link exists. It is fed by start and by the outcome of each create or
     * disable request.
     */
    public final MutableLiveData<Boolean> publicLinkLiveData = new MutableLiveData<>();
    public CachedFile shareInfo;
    public OCFile ocFile;

    public CreatePublicLinkPresenterImpl(AppDataComponent dataManager) {
        super(dataManager);
    }

    @Override
    public void start(OCFile ocFile) {
        this.ocFile = ocFile;
        compositeDisposable.add(dataManager
                .observeRemote(ocFile.getFileId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(shares -> {
                            if (shares.data != null) {
                                shareInfo = null;
                                for (CachedFile ocShare : shares.data) {
                                    if (ocShare.getPermissions() == app.share.ShareType.PUBLIC_LINK) {
                                        shareInfo = ocShare;
                                        break;
                                    }
                                }
                                // Only a found share is passed to shareLiveData, so it keeps the
                                // last share after the link disappears, while publicLinkLiveData
                                // gets the current yes or no.
                                if (shareInfo != null)
                                    shareLiveData.setValue(shareInfo);
                                publicLinkLiveData.postValue(shareInfo != null);
                            }

                        },
                        CreatePublicLinkFetchErrorHandler.INSTANCE));
    }

    @Override
    public void setPublicLinkEnabled(boolean enabled) {
        // A request goes out only on a real change. Enabling when a share is already known, or
        // disabling when none is, does nothing.
        if (enabled && shareInfo == null) {
            createPublicLink();
        } else if (!enabled && shareInfo != null) {
            disablePublicLink();
        }
    }

    public final void createPublicLink() {
        // The created shares are inserted through the share DAO before the result handlers run,
        // and the view shows then hides its loading state around the request.
        compositeDisposable.add(dataManager.getRemoteDataSource()
                .getPublicLinks(ocFile.getFileId())
                .map(cachedFiles -> {
                    dataManager.getLogger().getSyncState().insertOfflineOperations(cachedFiles);
                    return cachedFiles;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(() -> getView().hideLoading())
                .subscribe(shares -> {
                    // Before the state turns true, a successful create logs an analytics event
                    // built by the authenticator.
                    BundleParams bundleParams = dataManager.getAuthenticator().createEvent("Compartir Liga");
                    logFirebaseEvent(bundleParams);
                    publicLinkLiveData.postValue(true);
                }, throwable -> {
                    // A ShareOperationException shows its own message and any other error shows a
                    // generic string. The state is then set back to false so the switch returns to
                    // off.
                    if (throwable instanceof ShareOperationException)
                        getView().onError(throwable.getMessage());
                    else
                        getView().onError(R.string.share_link_file_error);
                    publicLinkLiveData.postValue(false);
                }));
    }

    public final void disablePublicLink() {
        // The share is kept for the request: deleting its row makes start's subscriber clear shareInfo.
        final CachedFile share = shareInfo;
        compositeDisposable.add(dataManager.getRemoteDataSource()
                .isAvailable(share.getFileId())
                .map(fileShare -> {
                    // After the request, the local share row is deleted and the file is saved with
                    // setUpdatePending(false).
                    dataManager.getLogger().getSyncState().deleteOfflineOperation(share);
                    ocFile.setUpdatePending(false);
                    dataManager.getLogger().getDownloadState().saveFile(ocFile);
                    return share;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(() -> getView().hideLoading())
                .subscribe(fileShare -> {
                            Log.i(TAG, "Disable PublicLink:" + ocFile.getRemotePath());
                            // Clearing shareInfo lets a later enable create a new link instead of
                            // being ignored.
                            shareInfo = null;
                            publicLinkLiveData.postValue(false);
                        },
                        throwable -> {
                            getView().onError(R.string.common_error);
                            // On failure the state returns to true, matching the shareInfo that is
                            // still kept.
                            publicLinkLiveData.postValue(true);
                        }));
    }

    @Override
    public String getLinkName() {
        // Returns the share's getMimeType value, or "" when there is no share or that value is
        // null.
        if (shareInfo != null) {
            String linkName = shareInfo.getMimeType();
            if (linkName != null) {
                return linkName;
            }
        }
        return "";
    }

    @Override
    public LiveData<CachedFile> getShares() {
        return shareLiveData;
    }

    @Override
    public LiveData<Boolean> getPublicLinkState() {
        return publicLinkLiveData;
    }
}
