package app.di;

import com.brivivel.android.MainApp;

import android.content.Context;

import app.offline.OfflineFilesManager;

import javax.inject.Provider;

/**
 * Supplies line B the offline-files manager that line A's graph already holds (MainApp.cache.getPermissions(), set
 * when MainApp builds that graph before this one), so both lines work on the same local files.
 */
public final class OfflineFilesProvider implements Provider {
    public final Provider contextProvider;

    public OfflineFilesProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static OfflineFilesProvider create(Provider contextProvider) {
        return new OfflineFilesProvider(contextProvider);
    }

    @Override
    public OfflineFilesManager get() {
        MainApp app = (MainApp) ((Context) contextProvider.get()).getApplicationContext();
        return (OfflineFilesManager) app.cache.getPermissions();
    }
}
