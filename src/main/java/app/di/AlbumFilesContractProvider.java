/*
 * Supplies AlbumFilesContract from FragmentViewModels, so repeated requests within one fragment
 * get the same ViewModel kept in that fragment's ViewModelStore. A null result raises
 * NullPointerException.
 */
package app.di;

import app.album.AlbumFilesContract;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class AlbumFilesContractProvider implements Provider<AlbumFilesContract> {
  public static AlbumFilesContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped AlbumFilesPresenter from albumFilesContract, passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.albumFilesContract(fileDataAccess));
  }
}
