/*
 * Supplies DrawerView by delegating to FragmentViewModelProvider.provideDrawerView; a null return
 * is rejected by checkNotNull with a NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.presenter.release.DrawerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideDrawerViewFactory implements Factory<DrawerView> {
  public static DrawerView proxyProvideDrawerView(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideDrawerView(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
