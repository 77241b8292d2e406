package app.di;

import favorites.FavoritesContract;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class FavoritesContractProvider implements Provider<FavoritesContract> {
  public static FavoritesContract provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to getFavoritesViewModel and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getFavoritesViewModel(fileDataAccess));
  }
}
