package home;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.t_2;

import exceptions.UnauthorizedException;

import kotlin.jvm.functions.Function1;

import app.repository.FileDataAccess;

import com.selbelor.android.R;

import app.base2.BaseFilesPresenter;

import ok.a0_2;

import app.data.remote.Resource;
import app.data.remote.ResourceStatus;

import model.CapabilityState;

import app.prefs.PrefsStore;

/**
 * Publishes places and a loading flag from the manager's places stream. An unauthorized result
 * triggers a maintenance status check instead of updating places.
 */
public final class HomePresenter extends BaseFilesPresenter implements HomeContract {
    public t_2 placesData;
    public t_2 loadingData;
    public final String tag;

    public HomePresenter(FileDataAccess manager) {
        super(manager);

        this.placesData = new t_2();
        this.loadingData = new t_2();
        this.tag = HomePresenter.class.getSimpleName();
    }

    /**
     * Fetches the maintenance status, stores it in prefs and refreshes the view. Any error shows
     * only the generic unknown-error message.
     */
    private final void loadContentFolder() {
        final Function1 callback = new Function1() {
            @Override
            public Object invoke(Object value) {
                this.handle((CapabilityState) value);
                return a0_2.a;
            }

            public final void handle(CapabilityState userMaintenanceResponse) {
                ((HomeView) HomePresenter.this.getSelectedItem()).dismissLoading();
                PrefsStore prefs = HomePresenter.this.manager.getUploadRepository();
                Boolean isDisable = userMaintenanceResponse.isDisable;
                // The status is stored before being read back, so the log shows what prefs now
                // hold.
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
                return a0_2.a;
            }

            public final void handle(Throwable error) {
                ((HomeView) HomePresenter.this.getSelectedItem()).showMessageRes(R.string.common_error_unknown);
            }
        };
        this.subscriptions.b(this.manager.getUserRepository().getMaintenance().j(qj.a_2.a()).o(kk.a_2.c()).m(
                value -> callback.invoke(value), value -> errorCallback.invoke(value)));
    }

    public final t_2 getLoadingData() {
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
                return a0_2.a;
            }

            // On an unauthorized result, placesData keeps its previous value, but the loading flag
            // is still updated below.
            public final void handle(Resource places) {
                // An unauthorized error leads to a maintenance status check
                if (places != null && places
                        .error instanceof UnauthorizedException) {
                    HomePresenter.refreshMaintenance(HomePresenter.this);
                } else {
                    HomePresenter.this.placesData.m(places.data);
                }

                // The flag is true only while the status is LOADING. Success and error both clear
                // it.
                HomePresenter.this.getLoadingData().m(places.status == ResourceStatus.LOADING);
            }
        };
        final Function1 errorCallback = new Function1() {
            @Override
            public Object invoke(Object value) {
                this.handle((Throwable) value);
                return a0_2.a;
            }

            // Stream errors are only logged. Places and the loading flag keep their last values.
            public final void handle(Throwable error) {
                Log.e(HomePresenter.this.getTag(), "UpdatePlaces",
                        error);
            }
        };
        this.subscriptions.b(this.manager.observePlaces().D(kk.a_2.a()).s(qj.a_2.a()).z(
                value -> callback.invoke(value), value -> errorCallback.invoke(value)));
    }

    @Override
    public LiveData getPlaces() {
        return (LiveData) this.placesData;
    }

    /**
     * Static entry point used by the places callback to start the maintenance check.
     */
    public static final void refreshMaintenance(HomePresenter presenter) {
        presenter.loadContentFolder();
    }
}
