/*
 * Assigns workManager after construction, because the UploadQueue constructor does not take it as
 * an argument.
 */
package app.upload.queue;

import e.g0.v;

import h.a;

public final class UploadQueueMembersInjector implements a<UploadQueue> {

    public UploadQueueMembersInjector() {
    }

    public static void injectWorkManager(UploadQueue instance, v workManager) {
        instance.workManager = workManager;
    }

}
