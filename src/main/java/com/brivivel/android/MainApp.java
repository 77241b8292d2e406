package com.brivivel.android;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.selbelor.android.R;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import app.data.di.AppDataComponent;
import app.drive.core.util.StartupHelper;
import app.prefs2.AppPreferences;
import app.repository.FileDataAccess;

/**
 * The application: builds the two object graphs (app.di for the screens of line A, app.injection
 * for line B), hands itself their data components, and keeps the names of the activity last
 * started and of the one in front.
 */
public class MainApp extends Application implements Configuration.Provider {

    public static String lastStartedActivityName = "";

    public static String currentActivityName = "";

    private static Context appContext;

    /** Set by app.injection.MainAppInjector from the app.di graph. */
    public AppDataComponent cache;

    /** Set by appsetup.AppStateHelper from the app.injection graph. */
    public FileDataAccess preferences;

    private app.di.component.AppInjector appInjector;

    private app.injection.AppInjector appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // A request whose screen is left fails after its subscriber is gone (the cut connection): RxJava
        // hands that error here, where by default it ends the app. It is logged; any other error still ends it.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                Log.w("MainApp", e.getCause());
            } else {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        });
        com.google.android.play.core.splitcompat.SplitCompat.install(this);
        StartupHelper.init(this);

        appInjector = new app.di.component.AppComponent.Builder()
                .setModule(new app.di.factory.AppModule(this))
                .build();
        appInjector.injectApp(this);

        appComponent = app.injection.AppComponent.builder()
                .setModule(new app.di.AppModule(this))
                .build();
        appComponent.injectMainApp(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                lastStartedActivityName = activity.getClass().getSimpleName();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivityName = activity.getClass().getSimpleName();
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** WorkManager starts on demand with this configuration when the app first asks for it. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /** The graph of line B (app.injection). */
    public app.injection.AppInjector getAppComponent() {
        return appComponent;
    }

    /** The graph of line A (app.di.component). */
    public app.di.component.AppInjector getAppInjector() {
        return appInjector;
    }

    public app.di.component.AppInjector getApplicationComponent() {
        return appInjector;
    }

    public static String getAccountType() {
        return appContext.getResources().getString(R.string.account_type);
    }

    /** Folder of the app's own files under the storage root; the accounts' folders lie in it. */
    public static String getDataFolder() {
        return getAccountType();
    }

    public static String getStorageRoot() {
        return AppPreferences.getStoragePath(appContext);
    }

    /** Root of the local copies (callers join it with the data folder and the account). */
    public static String getLocalCopiesRoot() {
        return getStorageRoot();
    }
}
