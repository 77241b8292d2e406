package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.base2.ViewModelProviderFactory;
import app.publiclink2.PublicLinkUploadView;
import app.publiclink2.PublicLinkUploadViewModel;

import app.repository.FileDataAccess;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; hands the fragment the PublicLinkUploadViewModel kept in the fragment's store, as FragmentViewModels does for the other screens.
 */
public abstract class PublicLinkUploadAccessor implements Provider {
    public static PublicLinkUploadView provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (PublicLinkUploadView) Preconditions.checkNotNullFromProvides(new ViewModelProvider(viewModels.fragment, new ViewModelProviderFactory(PublicLinkUploadViewModel.class, () -> new PublicLinkUploadViewModel(dataAccess))).get(PublicLinkUploadViewModel.class));
    }
}
