package app.di;

import app.upload2.UploadManager;

import app.upload2.UploadTaskManager;

import nk.a_2;

import zi.b_2;

public final class UploadManagerProvider implements a_2 {
    public final AppModule module;
    public final a_2 taskManager;

    public UploadManagerProvider(AppModule module, a_2 taskManager2) {
        this.module = module;
        this.taskManager = taskManager2;
    }

    public static UploadManagerProvider create(AppModule module, a_2 taskManager) {
        return new UploadManagerProvider(module, taskManager);
    }

    /**
     * Static entry for callers that already hold an UploadTaskManager. The b_2.f result must be an
     * UploadManager or the cast throws.
     */
    public static UploadManager provideService(AppModule module, UploadTaskManager taskManager) {
        return (UploadManager) b_2.f(module.provideUploadManager(taskManager));
    }

    /**
     * No caching: every call resolves taskManager again, casts it to UploadTaskManager, and asks
     * the module anew.
     */
    @Override
    public UploadManager get() {
        return provideService(module, (UploadTaskManager) taskManager.get());
    }
}
