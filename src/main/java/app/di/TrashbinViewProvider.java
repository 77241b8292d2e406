package app.di;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import app.ui.trashbin.TrashbinView;

import dagger.internal.Preconditions;

public abstract class TrashbinViewProvider implements Provider<TrashbinView> {
  public static TrashbinView provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to getTrashbinViewModel and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getTrashbinViewModel(fileDataAccess));
  }
}
