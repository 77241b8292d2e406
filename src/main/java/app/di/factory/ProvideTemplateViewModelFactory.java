/*
 * Returns createTemplateViewModel(appDataComponent) from the given AppComponent, and
 * throws NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import com.brivivel.android.ui.richdocuments.TemplatePresenterContract;

import dagger.internal.Preconditions;

public final class ProvideTemplateViewModelFactory {
  public static TemplatePresenterContract provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createTemplateViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
