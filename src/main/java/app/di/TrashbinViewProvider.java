package app.di;

import nk.a_2;

import app.repository.FileDataAccess;

import app.ui.trashbin.TrashbinView;

import zi.b_2;

public abstract class TrashbinViewProvider implements a_2<TrashbinView> {
  public static TrashbinView provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to trashbinView and returns the result after passing it through b_2.f.
    return b_2.f(instance.trashbinView(fileDataAccess));
  }
}
