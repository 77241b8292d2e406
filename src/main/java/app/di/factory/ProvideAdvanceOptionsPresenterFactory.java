/*
 * Returns the AdvanceOptionsPresenter from
 * FragmentViewModelProvider.provideAdvanceOptionsPresenter, a fragment-scoped
 * AdvanceOptionsPresenterImpl, and throws NullPointerException with the quoted message if it is
 * null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.sharing.advanced.AdvanceOptionsPresenter;

import dagger.internal.Preconditions;

public final class ProvideAdvanceOptionsPresenterFactory {
  public static AdvanceOptionsPresenter provide(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideAdvanceOptionsPresenter(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
