package app.di;

import nk.a_2;

import release.ReleaseContract;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class ReleaseContractProvider implements a_2<ReleaseContract> {
  public static ReleaseContract provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to releaseContract and returns the result after passing it through b_2.f.
    return b_2.f(instance.releaseContract(fileDataAccess));
  }
}
