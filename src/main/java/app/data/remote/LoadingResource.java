/*
 * Runs one load as a Flowable of Resource items. It first streams getSource's data as LOADING,
 * then runs the getUpstream Single on new threads; on success onResult gets the value and
 * getSource is streamed again as SUCCESS, and on failure getSource is streamed as ERROR along with
 * the Throwable. Subclasses supply the three abstract methods, and the subscriptions collect in
 * one CompositeDisposable that the emitter disposes when the downstream cancels.
 */
package app.data.remote;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class LoadingResource {
    public static final String TAG = LoadingResource.class.getSimpleName();
    public String tagName = LoadingResource.class.getName();

    public abstract Flowable getSource();

    public abstract Single getUpstream();

    public abstract void onResult(Object obj);

    public static Resource errorResult(Throwable error, Object data) {
        return Resource.error(error, data);
    }

    public final FlowableEmitter emitter;
    /**
     * Given to emitter.setDisposable in start, so cancelling the Flowable disposes every
     * subscription collected here.
     */
    private final CompositeDisposable sources = new CompositeDisposable();

    public LoadingResource(FlowableEmitter emitter) {
        this.emitter = emitter;
    }

    public final void start() {
        FlowableEmitter emitter = this.emitter;
        // The abstract getSource and getUpstream run here, so a subclass calls start() once its
        // fields are set.
        Flowable loading = getSource()
                .map(Resource::loading);
        // The LOADING subscription is kept in its own variable so that both the success path and
        // the error path can dispose it before the final stream starts, which stops LOADING items
        // from mixing with SUCCESS or ERROR items.
        Disposable subscribe = loading.subscribe(emitter::onNext, e -> emitter.onError((Throwable) e));
        sources.add(subscribe);
        emitter.setDisposable(sources);
        getUpstream()
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(
                        result -> onSaveResult(subscribe, emitter, result),
                        error -> {
                            subscribe.dispose();
                            onError(emitter, (Throwable) error);
                        }
                );
    }

    /**
     * tagName only labels the log lines; without this constructor it holds the class name.
     */
    public LoadingResource(FlowableEmitter emitter, String tagName) {
        this(emitter);
        this.tagName = tagName;
    }

    public final void onSaveResult(Disposable subscribe, FlowableEmitter emitter, Object obj) {
        subscribe.dispose();
        // After a cancellation onResult is skipped and nothing more is emitted.
        if (!emitter.isCancelled()) {
            Log.i(TAG, "saveResult:" + tagName);
            onResult(obj);
            sources.add(getSource().map(Resource::success).subscribe(emitter::onNext));
            return;
        }
        Log.i(TAG, "Canceled:" + tagName);
    }

    /**
     * The failure is sent as ERROR items with getSource's current data; emitter.onError is not
     * called, so the Flowable stays open.
     */
    public final void onError(FlowableEmitter emitter, Throwable error) {
        Log.i(TAG, "onError:" + tagName);
        Flowable upstream = getSource()
                .map(data -> errorResult(error, data)
                );
        sources.add(upstream.subscribe(emitter::onNext));
    }
}
