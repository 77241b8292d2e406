/*
 * Returns the UploadFilesContract from FragmentViewModelProvider.provideUploadFilesContract, which
 * is a fragment-scoped UploadFilesPresenter. A null result raises NullPointerException with the
 * quoted message.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.beltevex.UploadFilesContract;

import dagger.internal.Preconditions;

public final class ProvideUploadFilesContractFactory {
  public static UploadFilesContract provide(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideUploadFilesContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
