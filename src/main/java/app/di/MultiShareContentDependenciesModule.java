package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import com.brivivel.android.ui.multishare.content.ContentViewModel;

/**
 * Hands MultiShareContentActivity the presenter that ViewModelFactory.getContentViewModel keeps in the activity's store.
 */
public final class MultiShareContentDependenciesModule {
    public static ContentViewModel provideMultiShareContentDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getContentViewModel(fileDataAccess));
    }
}
