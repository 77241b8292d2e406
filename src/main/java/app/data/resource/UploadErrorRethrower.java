/*
 * A single stateless instance casts each accepted object to Throwable and passes it to
 * OwnCloudRepository.rethrowUploadError.
 */
package app.data.resource;

import io.reactivex.functions.Consumer;

public final class UploadErrorRethrower implements Consumer {
    public static final UploadErrorRethrower INSTANCE = new UploadErrorRethrower();

    @Override
    public final void accept(Object obj) throws Exception {
        OwnCloudRepository.rethrowUploadError((Throwable) obj);
    }
}
