package app.di;

import account.AccountContract;

import app.repository.FileDataAccess;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Never instantiated; callers use only the static method, which casts the Preconditions.checkNotNullFromProvides result to
 * AccountContract.
 */
public abstract class AccountViewModelAccessor implements Provider {
    public static AccountContract provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return (AccountContract) Preconditions.checkNotNullFromProvides(viewModelFactory.getAccountViewModel(dataAccess));
    }
}
