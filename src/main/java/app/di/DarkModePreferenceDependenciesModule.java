/*
 * A single static method that calls ViewModelFactory.getDarkModePreferenceViewModel with the
 * FileDataAccess. It returns that presenter, or throws NullPointerException if the call gives
 * null.
 */
package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.darkmode.DarkModePreferenceDependenciesPresenter;

/**
 * Hands DarkModePreferenceActivity the presenter that ViewModelFactory.getDarkModePreferenceViewModel keeps in the activity's store.
 */
public final class DarkModePreferenceDependenciesModule {
    public static DarkModePreferenceDependenciesPresenter provideDarkModePreferenceDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getDarkModePreferenceViewModel(fileDataAccess));
    }
}
