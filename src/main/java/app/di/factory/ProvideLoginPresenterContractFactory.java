/*
 * Supplies LoginPresenterContract through AppComponent.createLoginViewModel, giving callers the
 * activity's stored LoginPresenter; a null result raises a NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.login.LoginPresenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideLoginPresenterContractFactory implements Factory<LoginPresenterContract> {
  public static LoginPresenterContract proxyProvideLoginPresenterContract(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createLoginViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
