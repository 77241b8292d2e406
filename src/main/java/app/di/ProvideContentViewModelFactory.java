package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import com.brivivel.android.ui.multishare.content.ContentViewModel;

/**
 * Hands the fragment the ContentViewModel that FragmentViewModels.contentViewModel keeps in the fragment's store.
 */
public final class ProvideContentViewModelFactory {
    public static ContentViewModel provide(FragmentViewModels instance, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(instance.contentViewModel(fileDataAccess));
    }
}
