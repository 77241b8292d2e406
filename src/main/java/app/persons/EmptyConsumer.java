/*
 * One-argument function that takes a Disposable, does nothing with it and returns Unit. The shared
 * INSTANCE serves as a no-op subscribe hook.
 */
package app.persons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

public final class EmptyConsumer extends Lambda<Unit> implements Function1<Disposable, Unit> {
    public static final EmptyConsumer INSTANCE = new EmptyConsumer();

    public EmptyConsumer() {
        // Arity 1 matches the single Disposable parameter of Function1.
        super(1);
    }

    public void accept(Disposable disposable)  {}

    @Override
    public Unit invoke(Disposable disposable) {
        accept(disposable);
        return Unit.INSTANCE;
    }
}
