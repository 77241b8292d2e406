package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import com.brivivel.android.ui.richdocuments.TemplatePresenterContract;

/**
 * Hands PickTemplateActivity the presenter that ViewModelFactory.getRichDocumentsViewModel keeps in the activity's store.
 */
public final class RichDocumentsDependenciesModule {
    public static TemplatePresenterContract provideRichDocumentsDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getRichDocumentsViewModel(fileDataAccess));
    }
}
