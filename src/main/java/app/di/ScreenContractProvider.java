package app.di;

import nk.a_2;

import app.repository.FileDataAccess;

import screen.ScreenContract;

import zi.b_2;

public abstract class ScreenContractProvider implements a_2<ScreenContract> {
  public static ScreenContract provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to screenContract and returns the result after passing it through b_2.f.
    return b_2.f(instance.screenContract(fileDataAccess));
  }
}
