package app.di;

import com.brivivel.android.ui.upload.UploadListView;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class UploadListViewProvider implements Provider<UploadListView> {
  public static UploadListView provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to getUploadViewModel and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getUploadViewModel(fileDataAccess));
  }
}
