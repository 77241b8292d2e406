package app.di;

import app.login.LoginView;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class LoginViewProvider implements a_2<LoginView> {
  public static LoginView provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to loginView and returns the result after passing it through b_2.f.
    return b_2.f(instance.loginView(fileDataAccess));
  }
}
