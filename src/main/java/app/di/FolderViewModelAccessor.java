package app.di;

import app.folders.FolderContract;

import app.repository.FileDataAccess;

import nk.a_2;

import zi.b_2;

/**
 * Static use only; the b_2.f result of the activity's FolderPresenter lookup is cast to
 * FolderContract.
 */
public abstract class FolderViewModelAccessor implements a_2 {
    public static FolderContract provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return (FolderContract) b_2.f(viewModelFactory.getFolderViewModel(dataAccess));
    }
}
