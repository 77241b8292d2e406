/*
 * Supplies the object returned by AppModule.getWorkManager, typed as WorkManager, on every get call. A null
 * result raises NullPointerException with the quoted message.
 */
package app.di.factory;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkManagerFactory implements Factory<WorkManager> {
  public final AppModule module;

  public WorkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WorkManager get() {
    return proxyProvide(module);
  }

  public static WorkManagerFactory create(AppModule module) {
    return new WorkManagerFactory(module);
  }

  public static WorkManager proxyProvide(AppModule instance) {
    return Preconditions.checkNotNull(instance.getWorkManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
