/*
 * Supplies CurrentFolderSetter by calling FragmentViewModels.currentFolderSetter with the given
 * FileDataAccess. Preconditions.checkNotNullFromProvides throws NullPointerException if that call
 * returns null.
 */
package app.di;

import app.filelist.CurrentFolderSetter;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class CurrentFolderSetterProvider implements Provider<CurrentFolderSetter> {
  public static CurrentFolderSetter provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    return Preconditions.checkNotNullFromProvides(instance.currentFolderSetter(fileDataAccess));
  }
}
