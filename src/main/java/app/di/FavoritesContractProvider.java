package app.di;

import favorites.FavoritesContract;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class FavoritesContractProvider implements a_2<FavoritesContract> {
  public static FavoritesContract provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to favoritesContract and returns the result after passing it through b_2.f.
    return b_2.f(instance.favoritesContract(fileDataAccess));
  }
}
