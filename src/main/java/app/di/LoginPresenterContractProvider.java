package app.di;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import app.login2.LoginPresenterContract;

import dagger.internal.Preconditions;

public abstract class LoginPresenterContractProvider implements Provider<LoginPresenterContract> {
  public static LoginPresenterContract provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to getLoginViewModel and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getLoginViewModel(fileDataAccess));
  }
}
