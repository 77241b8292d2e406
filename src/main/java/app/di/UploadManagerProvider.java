/*
 * Builds the UploadManager by handing an UploadTaskManager to AppModule.provideUploadManager. An
 * instance keeps the module and an untyped Provider for the task manager. get() pulls a value from
 * that Provider each time, casts it to UploadTaskManager and routes through the static
 * provideService, so a Provider yielding another type fails the cast before the module is reached.
 */
package app.di;

import app.upload2.UploadManager;

import app.upload2.UploadTaskManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UploadManagerProvider implements Provider {
    public final AppModule module;
    public final Provider taskManager;

    public UploadManagerProvider(AppModule module, Provider taskManager) {
        this.module = module;
        this.taskManager = taskManager;
    }

    public static UploadManagerProvider create(AppModule module, Provider taskManager) {
        return new UploadManagerProvider(module, taskManager);
    }

    /**
     * Static entry for callers that already hold an UploadTaskManager. A null from
     * provideUploadManager fails Preconditions.checkNotNullFromProvides.
     */
    public static UploadManager provideService(AppModule module, UploadTaskManager taskManager) {
        return Preconditions.checkNotNullFromProvides(module.provideUploadManager(taskManager));
    }

    @Override
    public UploadManager get() {
        return provideService(module, (UploadTaskManager) taskManager.get());
    }
}
