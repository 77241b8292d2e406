package app.files;

import androidx.lifecycle.Observer;

import bl.l_2;

import cl.j_2;
import cl.p_2;

import ok.c_2;

/**
 * Wraps a function as a LiveData Observer.
 */
public final class FunctionObserver implements Observer, j_2 {
    public final l_2 function;

    public FunctionObserver(l_2 function) {
        p_2.f(function, "function");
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
        return (obj instanceof Observer) && (obj instanceof j_2) && p_2.a(a(), ((j_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
