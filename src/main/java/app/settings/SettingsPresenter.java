/*
 * Backs the settings screen. loadData builds an ItemState off the main thread and hands it to the
 * SettingsView. applyUploadSetting runs an upload change in the background, and the view's loading
 * state is dismissed on both success and error. Values are read and written through AppServices.
 */
package app.settings;

import analytics.BundleParams;

import app.base2.BaseFilesPresenter;
import app.repository.FileDataAccess;
import app.selection.ItemState;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettingsPresenter extends BaseFilesPresenter implements SettingsContract {

    public SettingsPresenter(FileDataAccess dataAccess) {
        super(dataAccess);
    }

    @Override
    public void openSection(String item) {
        BundleParams params = new BundleParams("Secciones Menú", "Cargas", item);
        // Opening a section only records a BundleParams event through saveActivity.
        saveActivity(params);
    }

    @Override
    public void loadData() {

        // fetchSettings runs on an io thread, and showSettings gets its result on the main thread.
        Disposable disposable = Single.create(emitter -> fetchSettings(emitter))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .l(result -> showSettings((ItemState) result));

        RxUtils.b(disposable);
    }

    public final void fetchSettings(final SingleEmitter emitter) {
        ItemState state = new ItemState();
        state.setSelected(AppServices.Y0().E0());
        state.setItem(AppServices.Q0().O());
        emitter.onSuccess(state);
    }

    public final void showSettings(final ItemState state) {
        ((SettingsView) getSelectedItem()).showResult(state);
    }

    @Override
    public void setAutoUpload(final boolean check) {
        AppServices.Y0().P1(check);
    }

    @Override
    public void applyUploadSetting(final boolean check) {
        Disposable disposable = AppServices.B0().v(check)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .m(
                        last -> onSettingApplied(check, (Boolean) last),
                        error -> onSettingError((Throwable) error)
                );
        RxUtils.b(disposable);
    }

    /**
     * A false result stores no mode. A true result stores 0 when toCloud was requested and 1
     * otherwise.
     */
    public final void onSettingApplied(boolean toCloud, Boolean last) {
        ((SettingsView) getSelectedItem()).dismissLoading();
        // Store the upload mode that matches the applied setting
        if (toCloud && last) {
            AppServices.Y0().i2(0);
        } else if (!toCloud && last) {
            AppServices.Y0().i2(1);
        }

        last.booleanValue();
    }

    @Override
    public int getUploadMode() {
        return AppServices.Y0().n0();
    }

    /**
     * The error is not shown; the view only leaves its loading state.
     */
    public final void onSettingError(final Throwable error) {
        ((SettingsView) getSelectedItem()).dismissLoading();
    }
}
