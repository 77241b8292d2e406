/*
 * A single stateless instance casts each accepted object to Throwable and passes it to
 * OwnCloudRepository.rethrowDownloadError.
 */
package app.data.resource;

import io.reactivex.functions.Consumer;

public final class DownloadErrorRethrower implements Consumer {
    public static final DownloadErrorRethrower INSTANCE = new DownloadErrorRethrower();

    @Override
    public final void accept(Object obj) throws Exception {
        OwnCloudRepository.rethrowDownloadError((Throwable) obj);
    }
}
