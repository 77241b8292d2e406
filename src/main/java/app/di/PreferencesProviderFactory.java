package app.di;

import nk.a_2;

import preferences.PreferencesProvider;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class PreferencesProviderFactory implements a_2<PreferencesProvider> {
  public static PreferencesProvider provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to preferencesProvider and returns the result after passing it through b_2.f.
    return b_2.f(instance.preferencesProvider(fileDataAccess));
  }
}
