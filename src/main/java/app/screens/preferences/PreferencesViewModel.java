package app.screens.preferences;

import app.data.di.AppDataComponent;
import app.prefs.PreferenceStoreContract;
import app.screens.preferences.state.PreferencesState;
import app.sync.flags.SyncFlags;
import app.ui.mvvm.FileActionsPresenter;
import app.util3.ViewUtils;

import com.selbelor.android.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * View model of the settings screen: the auto-upload switches (on, Wi-Fi only, roaming,
 * screenshots and their folder), the biometric lock, the storage used and the account's links,
 * all kept in the preference store.
 */
public class PreferencesViewModel extends FileActionsPresenter<PreferencesNavigator> {

    public PreferencesViewModel(AppDataComponent dataManager) {
        super(dataManager);
    }

    public PreferenceStoreContract preferences() {
        return dataManager.getPreferences();
    }

    @Override
    public void onAttach(PreferencesNavigator view) {
        super.onAttach(view);
        view.attachView();
    }

    /** The account's links are read from the database off the main thread, then shown. */
    public void loadSettings() {
        showAutoUploadSettings();
        compositeDisposable.add(Single.fromCallable(() -> dataManager.getLogger().getFileSet())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(links -> getView().showPreferences(new PreferencesState(links, preferences().isBiometricAuthentication()))));
    }

    public void showAutoUploadSettings() {
        SyncFlags flags = new SyncFlags(preferences().isAutoUploadEnabled());
        flags.setVisible(preferences().isAutoUploadWifiEnabled());
        flags.setLocked(preferences().isAutoUploadRoamingEnabled());
        flags.setDirty(preferences().isAutoUploadScreenshotsEnabled());
        getView().showAutoUploadSettings(flags);
    }

    /** Auto-upload on; each off-to-on marks the folder setup unfinished, so the folders to back up are chosen next. */
    public void enableAutoUpload() {
        setAutoUpload(true);
    }

    public void disableAutoUpload() {
        setAutoUpload(false);
    }

    /**
     * Through the sync repository, as the uploads screen does: off also turns roaming and
     * screenshots off and clears the queued entries.
     */
    private void setAutoUpload(boolean enabled) {
        compositeDisposable.add(dataManager.getSyncRepository().observeEnabled(enabled)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    showAutoUploadSettings();
                    getView().updateScreenshotsDescription();
                    if (enabled && !preferences().isFinishAutoUploadSettings()) {
                        getView().openFolderSync(true);
                    }
                }, throwable -> getView().onError(R.string.generic_error)));
    }

    public void setUploadOnWifi(boolean enabled) {
        dataManager.getSyncRepository().setShowHiddenFiles(enabled);
    }

    public void setUploadOnRoaming(boolean enabled) {
        dataManager.getSyncRepository().setAutoUploadEnabled(enabled);
    }

    public boolean isScreenshotsEnabled() {
        return preferences().isAutoUploadScreenshotsEnabled();
    }

    public void setScreenshotsEnabled(boolean enabled) {
        preferences().setAutoUploadScreenshotsEnabled(enabled);
        getView().updateScreenshotsDescription();
    }

    public String getScreenshotsFolder() {
        String folder = preferences().getAutoUploadScreenshotsPath();
        return folder == null ? "" : folder;
    }

    public void setScreenshotsFolder(String folder) {
        preferences().setAutoUploadScreenshotsPath(folder);
    }

    public void setBiometricEnabled(boolean enabled) {
        preferences().setBiometricAuthentication(enabled);
    }

    /** Share of the account's quota in use, 0 to 100. */
    public int getStoragePercentage() {
        long total = preferences().getQuotaTotal();
        if (total <= 0) {
            return 0;
        }
        return (int) Math.min(100, preferences().getQuotaUse() * 100 / total);
    }

    public String getStorageText() {
        return getContext().getString(R.string.drawer_quota,
                ViewUtils.formatFileSize(getContext(), preferences().getQuotaUse()),
                ViewUtils.formatFileSize(getContext(), preferences().getQuotaTotal()));
    }
}
