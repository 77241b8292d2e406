package app.di;

import com.brivivel.android.ui.splash.SplashView;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class SplashViewProvider implements a_2<SplashView> {
  public static SplashView provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to splashView and returns the result after passing it through b_2.f.
    return b_2.f(instance.splashView(fileDataAccess));
  }
}
