package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import com.brivivel.android.ui.multishare.create.CreateMultiSharePresenter;

/**
 * Hands CreateMultiShareActivity the presenter that ViewModelFactory.getCreateMultiShareViewModel keeps in the activity's store.
 */
public final class CreateMultiShareDependenciesModule {
    public static CreateMultiSharePresenter provideCreateMultiShareDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getCreateMultiShareViewModel(fileDataAccess));
    }
}
