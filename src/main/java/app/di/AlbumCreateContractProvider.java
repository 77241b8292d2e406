/*
 * Supplies AlbumCreateContract by calling FragmentViewModels.albumCreateContract with the given
 * FileDataAccess. Preconditions.checkNotNullFromProvides throws NullPointerException if that call
 * returns null.
 */
package app.di;

import app.album2.AlbumCreateContract;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class AlbumCreateContractProvider implements Provider<AlbumCreateContract> {
  public static AlbumCreateContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    return Preconditions.checkNotNullFromProvides(instance.albumCreateContract(fileDataAccess));
  }
}
