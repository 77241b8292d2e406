/*
 * Supplies the recent-activity list's PreferencesProvider, and a null from fileSearchContract
 * raises NullPointerException. This is a different type from app.preferences.PreferencesProvider,
 * even though both have the same simple name.
 */
package app.di;

import app.recentactivity.list.PreferencesProvider;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class FileSearchPreferencesProvider implements Provider<PreferencesProvider> {
  public static PreferencesProvider provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped FileSearchPresenter as PreferencesProvider, passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.fileSearchContract(fileDataAccess));
  }
}
