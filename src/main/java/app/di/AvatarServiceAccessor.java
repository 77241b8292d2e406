package app.di;

import app.repository.FileDataAccess;

import avatar.AvatarViewModel;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; the Preconditions.checkNotNullFromProvides result of getAvatarViewModel must be an AvatarViewModel.
 */
public abstract class AvatarServiceAccessor implements Provider {
    public static AvatarViewModel provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (AvatarViewModel) Preconditions.checkNotNullFromProvides(viewModels.getAvatarViewModel(dataAccess));
    }
}
