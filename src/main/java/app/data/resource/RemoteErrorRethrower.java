/*
 * A single stateless instance casts each accepted object to Throwable and passes it to
 * OwnCloudRepository.rethrowRemoteError.
 */
package app.data.resource;

import l.b.c0.d;

public final class RemoteErrorRethrower implements d {
    public static final RemoteErrorRethrower INSTANCE = new RemoteErrorRethrower();

    @Override
    public final void accept(Object obj) throws Exception {
        OwnCloudRepository.rethrowRemoteError((Throwable) obj);
    }
}
