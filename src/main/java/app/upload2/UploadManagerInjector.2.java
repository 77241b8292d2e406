package app.upload2;

import work.TransferScheduler;

public abstract class UploadManagerInjector {
    /**
     * @param instance    the upload manager to inject into
     * @param workManager the scheduler to inject
     */
    public static void injectWorkManager(UploadTaskManager instance, TransferScheduler workManager) {
        instance.workManager = workManager;
    }

}
