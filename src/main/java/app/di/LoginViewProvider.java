package app.di;

import app.login.LoginView;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class LoginViewProvider implements Provider<LoginView> {
  public static LoginView provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to getLoginWebViewModel and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getLoginWebViewModel(fileDataAccess));
  }
}
