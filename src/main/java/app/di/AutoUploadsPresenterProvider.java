package app.di;

import com.brivivel.android.ui.camerauploads.AutoUploadsPresenter;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class AutoUploadsPresenterProvider implements a_2<AutoUploadsPresenter> {
  public static AutoUploadsPresenter provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to autoUploadsPresenter with the same FileDataAccess, then returns the result after
    // passing it through b_2.f.
    return b_2.f(instance.autoUploadsPresenter(fileDataAccess));
  }
}
