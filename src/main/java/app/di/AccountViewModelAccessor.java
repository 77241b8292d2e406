package app.di;

import account.AccountContract;

import app.repository.FileDataAccess;

import nk.a_2;

import zi.b_2;

/**
 * Never instantiated; callers use only the static method, which casts the b_2.f result to
 * AccountContract.
 */
public abstract class AccountViewModelAccessor implements a_2 {
    public static AccountContract provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return (AccountContract) b_2.f(viewModelFactory.getAccountViewModel(dataAccess));
    }
}
