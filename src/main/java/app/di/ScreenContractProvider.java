package app.di;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import screen.ScreenContract;

import dagger.internal.Preconditions;

public abstract class ScreenContractProvider implements Provider<ScreenContract> {
  public static ScreenContract provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to screenContract and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.screenContract(fileDataAccess));
  }
}
