/*
 * Supplies MediaPreviewContract via AppComponent.createMediaPreviewViewModel, so callers share the
 * activity's stored MediaPreviewPresenter; null raises a NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.presenter.preview.MediaPreviewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideMediaPreviewContractFactory implements Factory<MediaPreviewContract> {
  public static MediaPreviewContract proxyProvideMediaPreviewContract(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createMediaPreviewViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
