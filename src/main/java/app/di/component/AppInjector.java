/*
 * Declares injection into the application object and access to its data-layer component.
 */
package app.di.component;

import com.brivivel.android.MainApp;

import app.data.di.AppDataComponent;

public interface AppInjector {

    void injectApp(MainApp app);

    AppDataComponent getAppComponent();
}
