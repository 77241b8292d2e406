package app.di;

import nk.a_2;

import app.repository.FileDataAccess;

import app.login2.LoginPresenterContract;

import zi.b_2;

public abstract class LoginPresenterContractProvider implements a_2<LoginPresenterContract> {
  public static LoginPresenterContract provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to loginPresenterContract and returns the result after passing it through b_2.f.
    return b_2.f(instance.loginPresenterContract(fileDataAccess));
  }
}
