/*
 * A single stateless instance casts each accepted object to Throwable and passes it to
 * OwnCloudRepository.rethrowRemoteError.
 */
package app.data.resource;

import io.reactivex.functions.Consumer;

public final class RemoteErrorRethrower implements Consumer {
    public static final RemoteErrorRethrower INSTANCE = new RemoteErrorRethrower();

    @Override
    public final void accept(Object obj) throws Exception {
        OwnCloudRepository.rethrowRemoteError((Throwable) obj);
    }
}
