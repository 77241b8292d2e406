package com.brivivel.android.ui.maintenace;

import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;

import androidx.activity.OnBackPressedCallback;

import app.binding.MaintenanceScreenBinding;
import app.injection.ActivityInjector;

import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.ui.base.mvvm.BaseActivity;

import preferences.PreferenceLiveData;
import app.preferences.PreferencesProvider;

/**
 * This blocking screen stays up while the MAINTENANCE_ON preference is true and closes once it
 * turns false.
 */
public final class MaintenanceActivity extends BaseActivity {

    @Override
    public MaintenanceScreenBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNull(inflater);
        MaintenanceScreenBinding inflate = MaintenanceScreenBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater!!)");
        return inflate;
    }

    @Override
    public void injectDependencies(ActivityInjector activityInjector) {
        Intrinsics.checkNotNull(activityInjector);
        activityInjector.injectMaintenance(this);
        PreferencesProvider preferencesProvider = (PreferencesProvider) getPresenter();
        // The preferences provider is given this activity only after injection has set it.
        preferencesProvider.onResult(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //resgistrar un methodo callback para interceptar el metodo para cerra la aplicaci√≥n sin realizar otras tareas mas delante.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                // finishAffinity closes every activity in the task, and killing the process then
                // ends the app. Back therefore exits instead of returning to earlier screens.
                MaintenanceActivity.this.finishAffinity();
                Process.killProcess(Process.myPid());
            }
        });
        //en este nuevemente enviamos las opciones para q se pueda ejecuetar el apartado boolean para esperar la respuesta.

        new PreferenceLiveData(((PreferencesProvider) getPresenter()).getPreferences()).getBoolean("MAINTENANCE_ON", false).observe(this, value -> onMaintenanceStatusChanged(this, (Boolean) value));
    }

    //Cierra la pantalla cuando el mantenimiento ya no está activo
    public static final void onMaintenanceStatusChanged( MaintenanceActivity activity,Boolean show) {

        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null preference value throws here instead of being treated as false.
        Intrinsics.checkNotNull(show);
        // A true value leaves the screen up, and only false finishes it.
        if (!show) {
            activity.finish();
        }
    }
}
