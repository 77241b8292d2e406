package app.files;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import cl.j_2;
import kotlin.jvm.internal.Intrinsics;

import ok.c_2;

/**
 * Wraps a function as a LiveData Observer.
 */
public final class FunctionObserver implements Observer, j_2 {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function count as the
     * same observer.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Observer) && (obj instanceof j_2) && Intrinsics.areEqual(a(), ((j_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
