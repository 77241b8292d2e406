package app.data.remote;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

/**
 * Emits a loading Resource and runs getUpstream(). On success it calls onResult and emits a
 * success Resource. On failure it emits an error Resource.
 */
public abstract class LoadingResource {
    public static final String TAG = "sd.m1";
    public String tagName = LoadingResource.class.getName();

    public abstract Flowable getSource();

    public abstract Single getUpstream();

    public abstract void onResult(Object obj);

    public static Resource errorResult(Throwable error, Object data) {
        return Resource.error(error, data);
    }

    public LoadingResource(FlowableEmitter emitter) {
        // The abstract getSource and getUpstream run inside this constructor, before any subclass
        // field initialisers.
        Flowable loading = getSource()
                .r(Resource::loading);
        Disposable subscribe = loading.z(emitter::d, e -> emitter.a((Throwable) e));
        getUpstream()
                .o(kk.a_2.d())
                .j(kk.a_2.d())
                .m(
                        result -> onSaveResult(subscribe, emitter, result),
                        error -> onError(emitter, (Throwable) error)
                );
    }

    public LoadingResource(FlowableEmitter emitter, String tagName) {
        this(emitter);
        // tagName is set only after this(emitter) has started the work. Early log lines may
        // therefore still show the class name.
        this.tagName = tagName;
    }

    public final void onSaveResult(Disposable subscribe, FlowableEmitter emitter, Object obj) {
        // Disposing first stops further loading values from reaching the emitter.
        subscribe.dispose();
        // A cancelled emitter drops the result, and onResult is never called.
        if (!emitter.isCancelled()) {
            Log.i(TAG, "saveResult:" + tagName);
            onResult(obj);
            getSource().r(Resource::success).y(emitter::d);
            return;
        }
        Log.i(TAG, "Canceled:" + tagName);
    }

    public final void onError(FlowableEmitter emitter, Throwable error) {
        Log.i(TAG, "onError:" + tagName);
        Flowable upstream = getSource()
                .r(data -> errorResult(error, data)
                );
        upstream.y(emitter::d);
    }
}
