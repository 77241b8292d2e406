/*
 * Supplies CommentsPresenterContract by passing the AppDataComponent to
 * FragmentViewModelProvider.provideCommentsPresenterContract.
 */
package app.di.factory;

import app.comments.details.CommentsPresenterContract;
import app.data.di.AppDataComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideCommentsPresenterContractFactory implements Factory<CommentsPresenterContract> {
  public static CommentsPresenterContract proxyProvideCommentsPresenterContract(
      FragmentViewModelProvider instance, AppDataComponent appDataComponent) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the provider
    // returns null, so callers never receive null here.
    return Preconditions.checkNotNull(instance.provideCommentsPresenterContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
