package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import filechooser.FileChooserActions;

/**
 * Hands FileChooserActivity the presenter that ViewModelFactory.getFileChooserViewModel keeps in the activity's store.
 */
public final class FileChooserDependenciesModule {
    public static FileChooserActions provideFileChooserDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getFileChooserViewModel(fileDataAccess));
    }
}
