package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import com.brivivel.android.ui.main.MainPresenterContract;

/**
 * Hands MainActivity the presenter that ViewModelFactory.getMainViewModel keeps in the activity's store.
 */
public final class MainDependenciesModule {
    public static MainPresenterContract provideMainDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getMainViewModel(fileDataAccess));
    }
}
