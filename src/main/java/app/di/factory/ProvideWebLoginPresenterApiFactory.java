/*
 * Supplies WebLoginPresenterApi via AppComponent.createWebLoginViewModel, so callers share the
 * activity's stored WebLoginPresenter; null raises a NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import ui.weblogin.WebLoginPresenterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideWebLoginPresenterApiFactory implements Factory<WebLoginPresenterApi> {
  public static WebLoginPresenterApi proxyProvideWebLoginPresenterApi(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createWebLoginViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
