package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.settings.SettingsContract;

/**
 * Hands PreferencesActivity the presenter that ViewModelFactory.getSettingsViewModel keeps in the activity's store.
 */
public final class PreferencesDependenciesModule {
    public static SettingsContract providePreferencesDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getSettingsViewModel(fileDataAccess));
    }
}
