/*
 * Presents the advanced options for one file's public link. start watches the file's shares, keeps
 * the first PUBLIC_LINK share in shareInfo and hands it to shareLiveData. updateLink compares the
 * expiry days, the password and the permissions set earlier with that share, and sends a request
 * only when one differs. The response is stored through the share DAO and the callback runs on
 * both success and failure. start must run first, since updateLink reads shareInfo and ocFile.
 */
package app.sharing.advanced;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import androidx.lifecycle.MutableLiveData;

import app.data.di.AppDataComponent;
import app.search.model.CachedFile;
import app.ui.mvvm.FileActionsPresenter;

import kotlin.Unit;

public final class AdvanceOptionsPresenterImpl extends FileActionsPresenter<AdvanceOptionsView> implements AdvanceOptionsPresenter {

    public final MutableLiveData<CachedFile> shareLiveData = new MutableLiveData<>();
    /**
     * Holds the value from setPermissions; updateLink sends it and isPermissionChanged compares it
     * with the share.
     */
    public long permissions;
    public CachedFile shareInfo;
    public OCFile ocFile;

    public AdvanceOptionsPresenterImpl(AppDataComponent dataManager) {
        super(dataManager);
    }

    @Override
    public void validatePermission(String permission) {

    }

    @Override
    public void setPermissions(long permission) {
        this.permissions = permission;
    }

    public final Boolean isPermissionChanged() {
        // Returns null when no share was found; otherwise true when the share's getLastSyncAt
        // value differs from permissions.
        return shareInfo != null ? shareInfo.getLastSyncAt() != permissions : null;
    }

    public final boolean hasText(String text) {
        return text.length() > 0;
    }

    public final Boolean isExpirationChanged(int days) {
        // True only when the share's version is positive and differs from days. For example,
        // version 7 with days 3 gives true, version 0 gives false for any days, and no share gives
        // null.
        return shareInfo != null ? shareInfo.getVersion() > 0 && shareInfo.getVersion() != days : null;
    }

    @Override
    public void start(OCFile ocFile) {
        this.ocFile = ocFile;
        compositeDisposable.add(dataManager
                .observeRemote(ocFile.getFileId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(shares -> {
                            // Every emission with data resets shareInfo before the search, so a
                            // list without a public link leaves it null and null is passed to
                            // shareLiveData.
                            if (shares.data != null) {
                                shareInfo = null;
                                for (CachedFile ocShare : shares.data) {
                                    if (ocShare.getPermissions() == app.share.ShareType.PUBLIC_LINK) {
                                        shareInfo = ocShare;
                                        break;
                                    }
                                }
                                // The kept date starts as the link's own, so an untouched date is sent unchanged.
                                if (shareInfo != null) permissions = shareInfo.getLastSyncAt();
                                shareLiveData.postValue(shareInfo);
                            }
                        },
                        AdvanceOptionsFetchErrorHandler.INSTANCE));
    }

    @Override
    public long getExpiryDays() {
        if (shareInfo != null) {
            return shareInfo.getLastSyncAt();
        }
        return 0L;
    }

    @Override
    public boolean isPublicLink() {
        return shareInfo != null ? shareInfo.isShared() : false;
    }

    @Override
    public void updateLink(String password, int days, kotlin.jvm.functions.Function0<Unit> callback) {

        final Boolean isExpiration = isExpirationChanged(days);

        // no public link yet: there is no share to update
        if (isExpiration == null) {
            callback.invoke();
            return;
        }

        // nothing changed: skip the request
        if (!isExpiration && !hasText(password) && !isPermissionChanged()) {
            callback.invoke();
            return;
        }
        // The request carries the share's file id, the chosen permissions, the days, the password
        // and the bound file's id. Each response is wrapped in a new CachedFile and inserted
        // through the share DAO before the view hears of it.
        compositeDisposable.add(dataManager.getRemoteDataSource()
                .updateShare(
                        shareInfo.getFileId(),
                        permissions,
                        days,
                        hasText(password) ? password : null,
                        ocFile.getFileId())
                .map(fileShare -> {
                    CachedFile cache = new CachedFile(fileShare);
                    dataManager.getLogger().getSyncState().insertOfflineOperation(cache);
                    return cache;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(() -> getView().hideLoading())
                .subscribe(fileShare -> {
                            // Success and failure both end by invoking the callback, so the caller
                            // regains control however the request ends.
                            getView().onError(R.string.share_changes_saved);
                            callback.invoke();
                        },
                        throwable -> {
                            Log.e(TAG, "UpdateLink", throwable);
                            getView().onError(R.string.share_link_file_error);
                            callback.invoke();
                        }));
    }

    @Override
    public boolean hasPassword() {
        return shareInfo != null && shareInfo.isPasswordProtected();
    }

    @Override
    public LiveData<CachedFile> getShares() {
        return shareLiveData;
    }
}
