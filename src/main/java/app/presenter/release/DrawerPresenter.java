/*
 * Backs the drawer with data from the shared data component: release info from its files helper,
 * storage figures and names from its dispatcher, and the account name from its client. loadQuota
 * keeps quotaInfo current from the user stream. onQuotaClicked and openStorageDetails read that
 * cached value, so they act on whatever the last emission set. All results reach the ReleaseView
 * through getView().
 */
package app.presenter.release;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.ReleaseInfo;

import app.data.di.AppDataComponent;
import app.data.resource.Resource;
import app.files.preview.ThumbnailSet;
import app.ui.mvvm.FileActionsPresenter;
import app.util2.AvatarUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DrawerPresenter extends FileActionsPresenter<ReleaseView> implements DrawerView {

    /**
     * Starts as an empty set so the click handlers have an object before the first quota emission;
     * each emission then replaces it.
     */
    public ThumbnailSet quotaInfo = new ThumbnailSet();

    public DrawerPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    @Override
    public void clearFilesCache() {
        dataManager.getPermissions().scheduleWipeWork();
    }

    @Override
    public void loadReleaseInfo() {

        // The observer brackets the request with the view's loading state: shown on subscribe,
        // then hidden on success before the info is displayed, while errors go straight to the
        // view's onError.
        dataManager
                .getPermissions()
                .getLatestReleaseInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<ReleaseInfo>() {
                    @Override
                    public void onSuccess(ReleaseInfo releaseInfo) {

                        getView().hideLoading();
                        getView().showReleaseInfo(releaseInfo);
                    }

                    @Override
                    public void onError(Throwable e) {

                        getView().onError((Exception) e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        getView().showLoading();
                    }

                });
    }

    @Override
    public String getQuotaText() {
        String usedSpace = "0";
        String totalSpace = "0";
        // getQuotaUsed reads the total space, so when that is 0 both figures stay "0" and no sizes
        // are formatted; otherwise used and total space are formatted for the context and filled
        // into the drawer_quota string.
        if (getQuotaUsed() != 0) {
            usedSpace = AvatarUtils.formatSize(
                    getContext(),
                    dataManager.getDispatcher().getQuotaUse()
            );
            totalSpace = AvatarUtils.formatSize(
                    getContext(),
                    dataManager.getDispatcher().getQuotaTotal()
            );
        }
        return String.format(
                getView().getStringFromResourceId(R.string.drawer_quota),
               ""+ usedSpace,""+ totalSpace
        );

    }

    @Override
    public ThumbnailSet getQuotaInfo() {
        return quotaInfo;
    }

    @Override
    public int getQuotaPercentage() {
        long total = dataManager.getDispatcher().getQuotaTotal();
        // Percentage of the plan in use, 0 when the plan size is unknown.
        return total <= 0 ? 0 : (int) (dataManager.getDispatcher().getQuotaUse() * 100 / total);
    }

    @Override
    public String getDisplayName() {

        return dataManager.getDispatcher().getDisplayName();
    }


    @Override
    public void loadQuota() {
       // Every emission of the user stream runs onQuotaLoaded, and the subscription is kept in
       // compositeDisposable.
       compositeDisposable.add( dataManager
                .observeUser()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
               .subscribe(this::onQuotaLoaded));

    }

    private void onQuotaLoaded(Resource result) throws Exception {

        // The resource's data is cast to ThumbnailSet, so the user stream must carry that type.
        quotaInfo = (ThumbnailSet) result.data;
        getView().showQuotaInfo(quotaInfo);
    }

    @Override
    public String getAccountName() {

        return dataManager.getClient().getAccount().name;
    }

    @Override
    public void onQuotaClicked() {

        if (quotaInfo.hasMediumThumb()) {


            getView().showUpdateDetails(quotaInfo.getMediumThumb());
        } else {
            getView().showNoUpdate();
        }
    }

    @Override
    public void openStorageDetails() {

        // Prefers the full thumb, falls back to the small one, and does nothing when neither is
        // set.
        if (quotaInfo != null && quotaInfo.getFullThumb() != null) {
            getView().showUpdate(quotaInfo.getFullThumb());
        } else if (quotaInfo != null && quotaInfo.getSmallThumb() != null) {
            getView().showUpdate(quotaInfo.getSmallThumb());
        }
    }

    @Override
    public void setSyncEnabled(boolean enabled) {

        dataManager.getDispatcher().setShowHiddenFiles(enabled);
    }

    public long getQuotaUsed() {
        return dataManager.getDispatcher().getQuotaTotal();
    }
}
