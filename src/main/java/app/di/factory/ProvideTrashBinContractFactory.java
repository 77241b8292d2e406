/*
 * Supplies TrashBinContract through a static call to AppComponent.createTrashBinViewModel, which
 * returns the activity's stored TrashBinPresenter; checkNotNull turns a null result into a
 * NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.trash.TrashBinContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideTrashBinContractFactory implements Factory<TrashBinContract> {
  public static TrashBinContract proxyProvideTrashBinContract(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createTrashBinViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
