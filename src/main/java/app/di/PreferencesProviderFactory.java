package app.di;

import javax.inject.Provider;

import app.preferences.PreferencesProvider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class PreferencesProviderFactory implements Provider<PreferencesProvider> {
  public static PreferencesProvider provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to getPreferencesViewModel and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getPreferencesViewModel(fileDataAccess));
  }
}
