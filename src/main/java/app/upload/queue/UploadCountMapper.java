/*
 * Pairs a SyncFlags snapshot with a list of pending uploads, writes the list size into the
 * snapshot's counter and returns that same object.
 */
package app.upload.queue;

import app.sync.flags.SyncFlags;

import java.util.List;

import io.reactivex.functions.BiFunction;

public final class UploadCountMapper implements BiFunction {
    public static final UploadCountMapper INSTANCE = new UploadCountMapper();

    @Override
    public final Object apply(Object flags, Object uploads) throws Exception {
        SyncFlags state = (SyncFlags) flags;
        List pendingUploads = (List) uploads;
        AutoUploadRepository.applyPendingCount(state, pendingUploads);
        return state;
    }
}
