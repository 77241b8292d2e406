/*
 * A single stateless instance casts each accepted object to Throwable and passes it to
 * OwnCloudRepository.rethrowDownloadError.
 */
package app.data.resource;

import l.b.c0.d;

public final class DownloadErrorRethrower implements d {
    public static final DownloadErrorRethrower INSTANCE = new DownloadErrorRethrower();

    @Override
    public final void accept(Object obj) throws Exception {
        OwnCloudRepository.rethrowDownloadError((Throwable) obj);
    }
}
