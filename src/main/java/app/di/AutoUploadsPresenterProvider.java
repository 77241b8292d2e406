package app.di;

import com.brivivel.android.ui.camerauploads.AutoUploadsPresenter;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class AutoUploadsPresenterProvider implements Provider<AutoUploadsPresenter> {
  public static AutoUploadsPresenter provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to getCameraUploadsViewModel with the same FileDataAccess, then returns the result after
    // passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getCameraUploadsViewModel(fileDataAccess));
  }
}
