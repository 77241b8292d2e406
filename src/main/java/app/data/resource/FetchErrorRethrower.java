/*
 * A single stateless instance casts each accepted object to Throwable and passes it to
 * OwnCloudRepository.rethrowFetchError.
 */
package app.data.resource;

import io.reactivex.functions.Consumer;

public final class FetchErrorRethrower implements Consumer {
    public static final FetchErrorRethrower INSTANCE = new FetchErrorRethrower();

    @Override
    public final void accept(Object obj) throws Exception {
        OwnCloudRepository.rethrowFetchError((Throwable) obj);
    }
}
