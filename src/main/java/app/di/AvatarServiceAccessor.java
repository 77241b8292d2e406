package app.di;

import app.repository.FileDataAccess;

import avatar.AvatarViewModel;

import nk.a_2;

import zi.b_2;

/**
 * Static use only; the b_2.f result of getAvatarViewModel must be an AvatarViewModel.
 */
public abstract class AvatarServiceAccessor implements a_2 {
    public static AvatarViewModel provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (AvatarViewModel) b_2.f(viewModels.getAvatarViewModel(dataAccess));
    }
}
