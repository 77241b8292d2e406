package app.di;

import javax.inject.Provider;

import release.ReleaseContract;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class ReleaseContractProvider implements Provider<ReleaseContract> {
  public static ReleaseContract provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to getReleaseViewModel and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getReleaseViewModel(fileDataAccess));
  }
}
