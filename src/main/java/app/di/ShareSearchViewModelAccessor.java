package app.di;

import app.repository.FileDataAccess;

import nk.a_2;

import sharesearch.ShareSearchContract;

import zi.b_2;

/**
 * Static use only; the b_2.f result of the activity's ShareSearchPresenter is cast to
 * ShareSearchContract.
 */
public abstract class ShareSearchViewModelAccessor implements a_2 {
    public static ShareSearchContract provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return (ShareSearchContract) b_2.f(viewModelFactory.getShareSearchViewModel(dataAccess));
    }
}
