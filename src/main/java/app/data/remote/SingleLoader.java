/*
 * Wraps a source Single so that each subscription to toSingle runs onStart, subscribes to
 * getSource on the io scheduler, and emits transform of its value, or passes on its error.
 */
package app.data.remote;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public abstract class SingleLoader<T, R> {
    public abstract void deliver(R value);

    public abstract Single getSource();

    public abstract R transform(T value);

    /**
     * A hook that runs before getSource is called, once for each subscription; by default it does
     * nothing.
     */
    public void onStart() { }

    public Single toSingle() {
        return Single.create(this::subscribeTo);
    }

    public final void emitSuccess(SingleEmitter emitter, Object item) {
        // The cast to T is unchecked because of erasure, so a value of the wrong type fails only
        // once transform uses it.
        R v = transform((T) item);
        emitter.onSuccess(v);
    }

    public static void notifyError(SingleEmitter emitter, Throwable error) {
        emitter.onError(error);
    }

    public final void subscribeTo(SingleEmitter emitter) {
        onStart();
        getSource()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        item -> this.emitSuccess(emitter, item),
                        error -> notifyError(emitter, (Throwable) error)
                );
    }
}
