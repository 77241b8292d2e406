package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.share3.ShareView;

/**
 * Hands ShareActivity the presenter that ViewModelFactory.getShareLinkViewModel keeps in the activity's store.
 */
public final class ShareDependenciesModule {
    public static ShareView provideShareDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getShareLinkViewModel(fileDataAccess));
    }
}
