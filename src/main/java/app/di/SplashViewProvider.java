package app.di;

import com.brivivel.android.ui.splash.SplashView;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class SplashViewProvider implements Provider<SplashView> {
  public static SplashView provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to getSplashViewModel and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getSplashViewModel(fileDataAccess));
  }
}
