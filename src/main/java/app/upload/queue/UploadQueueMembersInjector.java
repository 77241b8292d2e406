/*
 * Assigns workManager after construction, because the UploadQueue constructor does not take it as
 * an argument.
 */
package app.upload.queue;

import androidx.work.WorkManager;

public final class UploadQueueMembersInjector {

    public UploadQueueMembersInjector() {
    }

    public static void injectWorkManager(UploadQueue instance, WorkManager workManager) {
        instance.workManager = workManager;
    }

}
