package com.selbelor.android.run;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's part: each test starts the app in a new process, as a device does. Robolectric reuses one class
 * loader for many tests, so the static state that a real process would lose is cleared before each Application is
 * created: WorkManager's instance (else the new app's work runs on the previous app), the app's cached HTTP
 * clients (else the new app talks to the previous test's server) and FileProvider's path roots (else they name the
 * previous app's data folder).
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Class<?> wm = Class.forName("androidx.work.impl.WorkManagerImpl");
            wm.getMethod("setDelegate", wm).invoke(null, (Object) null);
            Field instance = wm.getDeclaredField("sDefaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            Class<?> clients = Class.forName("app.network.HttpClients");
            clients.getMethod("clearInstances").invoke(null);
            clients.getMethod("reset").invoke(null);
            Field roots = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
