/*
 * Supplies a WorkManager from AppModule.provideTransferScheduler. An instance keeps only the
 * module, and get() delegates to the static provideService. Both routes therefore share one null
 * check, and every call goes back to the module.
 */
package app.di;

import javax.inject.Provider;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;

public final class TransferSchedulerProvider implements Provider {
    public final AppModule module;

    public TransferSchedulerProvider(AppModule module) {
        this.module = module;
    }

    public static TransferSchedulerProvider create(AppModule module) {
        return new TransferSchedulerProvider(module);
    }

    /**
     * A null from module.provideTransferScheduler fails Preconditions.checkNotNullFromProvides.
     */
    public static WorkManager provideService(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideTransferScheduler());
    }

    @Override
    public WorkManager get() {
        return provideService(module);
    }
}
