package app.di;

import nk.a_2;

import scheduler.TransferScheduler;

import zi.b_2;

public final class TransferSchedulerProvider implements a_2 {
    public final AppModule module;

    public TransferSchedulerProvider(AppModule module2) {
        this.module = module2;
    }

    public static TransferSchedulerProvider create(AppModule module) {
        return new TransferSchedulerProvider(module);
    }

    /**
     * The b_2.f result of module.provideTransferScheduler must be a TransferScheduler or the cast
     * throws.
     */
    public static TransferScheduler provideService(AppModule module) {
        return (TransferScheduler) b_2.f(module.provideTransferScheduler());
    }

    /**
     * Each call asks the module again; this provider holds no instance.
     */
    @Override
    public TransferScheduler get() {
        return provideService(module);
    }
}
