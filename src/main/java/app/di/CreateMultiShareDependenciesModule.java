package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.share3.ShareView;

/**
 * Hands CreateMultiShareActivity the presenter that ViewModelFactory.getShareLinkViewModel keeps in the activity's store.
 */
public final class CreateMultiShareDependenciesModule {
    public static ShareView provideCreateMultiShareDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getShareLinkViewModel(fileDataAccess));
    }
}
