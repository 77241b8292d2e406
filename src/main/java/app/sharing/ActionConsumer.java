/*
 * requestConfirmation uses this consumer, so its callback runs only after the updated share is
 * stored locally. The share value itself is ignored.
 */
package app.sharing;

import app.search.model.CachedFile;

import kotlin.jvm.functions.Function0;

// Runs the given callback once the updated share arrives
class ActionConsumer<T> implements io.reactivex.functions.Consumer<CachedFile> {
    private final Function0 callback;

    ActionConsumer(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(CachedFile share) {
        this.callback.invoke();
    }
}
