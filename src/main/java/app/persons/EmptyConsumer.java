package app.persons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rj.c_2;

/**
 * Ignores its argument and returns Unit; callers use the shared INSTANCE.
 */
public final class EmptyConsumer extends Lambda implements Function1<c_2, Unit> {
    public static final EmptyConsumer INSTANCE = new EmptyConsumer();

    public EmptyConsumer() {
        super(1);
    }

    public void accept(c_2 disposable)  {}

    @Override
    public Unit invoke(c_2 disposable) {
        accept(disposable);
        return Unit.INSTANCE;
    }
}
