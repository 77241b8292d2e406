/*
 * Supplies PublicLinkPresenter by delegating to
 * FragmentViewModelProvider.providePublicShareContract; checkNotNull turns a null return into a
 * NullPointerException with the fixed message.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.publicshare.preview.PublicLinkPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePublicLinkPresenterFactory implements Factory<PublicLinkPresenter> {
  public static PublicLinkPresenter proxyProvidePublicLinkPresenter(
      FragmentViewModelProvider instance, AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.providePublicShareContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
