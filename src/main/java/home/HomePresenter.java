/*
 * Feeds places from the FileDataAccess into LiveData for the home view. start subscribes to
 * manager.observeAll. On the main thread it publishes each Resource's data to placesData and
 * whether its status is LOADING to loadingData. A Resource holding an UnauthorizedException
 * instead triggers refreshMaintenance, whose loadContentFolder reads the sync state, saves its
 * user-disabled flag as the maintenance flag in PrefsStore and refreshes the view. Both pipelines
 * are added to the inherited subscriptions.
 */
package home;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.webdav.exception.UnauthorizedException;

import kotlin.jvm.functions.Function1;

import app.repository.FileDataAccess;

import com.selbelor.android.R;

import app.base2.BaseFilesPresenter;

import kotlin.Unit;

import app.data.remote.Resource;
import app.data.remote.ResourceStatus;

import net.model.CapabilityState;

import app.prefs.PrefsStore;

public final class HomePresenter extends BaseFilesPresenter implements HomeContract {
    /**
     * Written only from start's callback on the main thread; read via getPlaces.
     */
    public MutableLiveData placesData;
    public MutableLiveData loadingData;
    public final String tag;

    public HomePresenter(FileDataAccess manager) {
        super(manager);

        this.placesData = new MutableLiveData();
        this.loadingData = new MutableLiveData();
        this.tag = HomePresenter.class.getSimpleName();
    }

    /**
     * Each call adds a new subscription; it runs only after an unauthorized places result.
     */
    private final void loadContentFolder() {
        final Function1 callback = new Function1() {
            @Override
            public Object invoke(Object value) {
                this.handle((CapabilityState) value);
                return Unit.INSTANCE;
            }

            // Dismisses loading, stores isUserDisabled as the maintenance flag, logs the value
            // read back from PrefsStore rather than the one passed in, then refreshes the view.
            public final void handle(CapabilityState userMaintenanceResponse) {
                ((HomeView) HomePresenter.this.getSelectedItem()).dismissLoading();
                PrefsStore prefs = HomePresenter.this.manager.getUploadRepository();
                Boolean isDisable = userMaintenanceResponse.isUserDisabled();
                prefs.setMaintenanceOn(isDisable);
                StringBuilder message = (new StringBuilder()).append("getMaintenance: ");
                Boolean maintenanceOn = HomePresenter.this.manager.getUploadRepository().isMaintenanceOn();
                Log.i(HomePresenter.this.getTag(),
                        message.append(maintenanceOn).toString());
                HomePresenter.this.refreshView();
            }
        };
        final Function1 errorCallback = new Function1() {
            @Override
            public Object invoke(Object value) {
                this.handle((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void handle(Throwable error) {
                ((HomeView) HomePresenter.this.getSelectedItem()).showMessageRes(R.string.common_error_unknown);
            }
        };
        // fromCallable defers getSyncState until subscription; subscribeOn runs it on the io
        // scheduler despite following observeOn, which delivers both callbacks on the main thread
        // where the view is touched.
        this.subscriptions.add(io.reactivex.Single.fromCallable(this.manager.getFileSyncHelper()::getSyncState).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                value -> callback.invoke(value), value -> errorCallback.invoke(value)));
    }

    public final MutableLiveData getLoadingData() {
        return this.loadingData;
    }

    public final String getTag() {
        return this.tag;
    }

    @Override
    public LiveData isLoading() {
        return (LiveData) this.loadingData;
    }

    @Override
    public void start() {
        final Function1 callback = new Function1() {
            @Override
            public Object invoke(Object value) {
                this.handle((Resource) value);
                return Unit.INSTANCE;
            }

            public final void handle(Resource places) {
                // An unauthorized error leads to a maintenance status check
                if (places != null && places
                        .error instanceof UnauthorizedException) {
                    HomePresenter.refreshMaintenance(HomePresenter.this);
                } else {
                    // Errors of other kinds still publish places.data, replacing whatever
                    // placesData held.
                    HomePresenter.this.placesData.setValue(places.data);
                }

                // Runs on both branches, so a LOADING resource sets true and the next non-LOADING
                // one sets false.
                HomePresenter.this.getLoadingData().setValue(places.status == ResourceStatus.LOADING);
            }
        };
        final Function1 errorCallback = new Function1() {
            @Override
            public Object invoke(Object value) {
                this.handle((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void handle(Throwable error) {
                // The error ends the stream, so placesData and loadingData keep their last values.
                Log.e(HomePresenter.this.getTag(), "UpdatePlaces",
                        error);
            }
        };
        // setValue in the callback needs the main thread, hence observeOn; observeAll itself is
        // subscribed on the computation scheduler.
        this.subscriptions.add(this.manager.observeAll().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                value -> callback.invoke(value), value -> errorCallback.invoke(value)));
    }

    @Override
    public LiveData getPlaces() {
        return (LiveData) this.placesData;
    }

    public static final void refreshMaintenance(HomePresenter presenter) {
        presenter.loadContentFolder();
    }
}
