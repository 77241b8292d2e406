/*
 * Supplies BackupPresenter through AppComponent.createBackupViewModel, the activity's stored
 * BackupPresenterImpl; a null result raises a NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.ui.backup.BackupPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideBackupPresenterFactory implements Factory<BackupPresenter> {
  public static BackupPresenter proxyProvideBackupPresenter(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createBackupViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
