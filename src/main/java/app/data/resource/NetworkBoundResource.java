/*
 * Subclasses supply loadFromDb, createCall and saveCallResult. The constructor invokes loadFromDb
 * and createCall directly, which happens before any subclass field initializers run, so those
 * overrides cannot rely on subclass fields.
 */
package app.data.resource;

import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

/**
 * Emits the locally loaded data as loading while the call runs. When the call succeeds its
 * result is saved and the local data is emitted again as success; when it fails the local
 * data is emitted together with the error.
 */
public abstract class NetworkBoundResource<Type, ReturnType> {
    public static final String TAG = NetworkBoundResource.class.getSimpleName();
    public String name = NetworkBoundResource.class.getName();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public NetworkBoundResource(FlowableEmitter<Resource<Type>> emitter) {
        emitter.setDisposable(disposables);
        // The subscription is kept so that saveResult can dispose it once the call succeeds,
        // ending the loading emissions before success values are sent.
        Disposable disposer = loadFromDb().map(Resource::loading).subscribe(emitter::onNext, emitter::onError);
        disposables.add(disposer);
        disposables.add(createCall().subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(it -> saveResult(disposer, emitter, it), error -> {
            disposer.dispose();
            onError(emitter, error);
        }));
    }

    public NetworkBoundResource(FlowableEmitter<Resource<Type>> emitter, String name) {
        this(emitter);
        // name is set only after this(emitter) returns, so anything logged before this line shows
        // the class name.
        this.name = name;
    }

    private void onError(FlowableEmitter<Resource<Type>> emitter, Throwable error) throws Exception {
        Log.i(TAG, "onError:" + name);
        disposables.add(loadFromDb().map(it -> Resource.error(error, it)).subscribe(emitter::onNext));
    }

    private void saveResult(Disposable disposer, FlowableEmitter<Resource<Type>> emitter, ReturnType item) throws Exception {
        disposer.dispose();
        // If the subscriber has cancelled, the result is neither saved nor re-read.
        if (!emitter.isCancelled()) {
            Log.i(TAG, "saveResult:" + name);
            // Saving happens before the second loadFromDb, so the success emission reflects the
            // stored call result.
            saveCallResult(item);
            disposables.add(loadFromDb().map(Resource::success).subscribe(emitter::onNext));
        } else {
            Log.i(TAG, "Canceled:" + name);
        }
    }

    public abstract Flowable<Type> loadFromDb();

    public abstract Single<ReturnType> createCall();

    public abstract void saveCallResult(ReturnType item);
}
