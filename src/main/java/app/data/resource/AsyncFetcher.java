/*
 * Subclasses provide createObservable and process. asObservable passes fetch to Single.create. fetch calls
 * onStart, then runs createObservable, and sends the processed result to emitter.onSuccess or the
 * error to emitter.onError.
 */
package app.data.resource;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * Runs an observable and emits its processed result.
 *
 * @param <T> the type parameter
 */
public abstract class AsyncFetcher<T> {

    /**
     * As observable Single.
     *
     * @return the Single
     */
    public Single<T> asObservable() {
        return Single.create(this::fetch);
    }

    /**
     * Called before the observable is created.
     */
    public void onStart() {

    }

    /**
     * Creates the observable whose result is processed and emitted.
     *
     * @return the Single
     */
    public abstract Single<T> createObservable();

    /**
     * Stores the items.
     *
     * @param items The fetched items
     */
    public abstract void store(T items);


    /**
     * Processes the fetched data and returns the data to be emitted.
     *
     * @param data The items fetched.
     * @return the t
     */
    public abstract T process(T data);

    /**
     * Fetch.
     *
     * @param emitter the emitter
     * @throws Exception the exception
     */
    private void fetch(SingleEmitter emitter) throws Exception {
        // onStart runs before createObservable, so an override can set up state that the new
        // observable depends on.
        onStart();
        createObservable().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(it -> onNext(emitter, it),
                e -> emitter.onError(e));
    }

    /**
     * On next.
     *
     * @param emitter the emitter
     * @param it      the fetched item
     * @throws Exception the exception
     */
    private void onNext(SingleEmitter emitter, Object it) throws Exception {
        // The cast to T is unchecked, and the value emitted is what process returns, not the raw
        // fetched item.
        T result;
        try {
            result = process((T) it);
        } catch (Exception e) {
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(result);
    }
}
