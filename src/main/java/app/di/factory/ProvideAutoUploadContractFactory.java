/*
 * Supplies AutoUploadContract via AppComponent.createAutoUploadViewModel, so callers get the
 * AutoUploadPresenter held in the activity's ViewModel store; a null result becomes a
 * NullPointerException.
 */
package app.di.factory;

import app.autoupload.ui.AutoUploadContract;
import app.data.di.AppDataComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideAutoUploadContractFactory implements Factory<AutoUploadContract> {
  public static AutoUploadContract proxyProvideAutoUploadContract(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createAutoUploadViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
