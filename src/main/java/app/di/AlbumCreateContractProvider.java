package app.di;

import app.album2.AlbumCreateContract;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class AlbumCreateContractProvider implements a_2<AlbumCreateContract> {
  public static AlbumCreateContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped AlbumCreateViewModel; fileDataAccess only matters on first
    // creation.
    return b_2.f(instance.albumCreateContract(fileDataAccess));
  }
}
