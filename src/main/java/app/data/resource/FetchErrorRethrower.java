/*
 * A single stateless instance casts each accepted object to Throwable and passes it to
 * OwnCloudRepository.rethrowFetchError.
 */
package app.data.resource;

import l.b.c0.d;

public final class FetchErrorRethrower implements d {
    public static final FetchErrorRethrower INSTANCE = new FetchErrorRethrower();

    @Override
    public final void accept(Object obj) throws Exception {
        OwnCloudRepository.rethrowFetchError((Throwable) obj);
    }
}
