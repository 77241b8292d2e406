/*
 * Supplies CreatePublicLinkPresenter by delegating to
 * FragmentViewModelProvider.provideCreatePublicLinkPresenter with the given AppDataComponent.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.sharing.publiclink.CreatePublicLinkPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideCreatePublicLinkPresenterFactory implements Factory<CreatePublicLinkPresenter> {
  public static CreatePublicLinkPresenter proxyProvideCreatePublicLinkPresenter(
      FragmentViewModelProvider instance, AppDataComponent appDataComponent) {
    // A null return is rejected with a NullPointerException carrying the message, so the static
    // entry never hands out null.
    return Preconditions.checkNotNull(instance.provideCreatePublicLinkPresenter(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
