package app.queue;

import java.util.concurrent.Callable;

/** A {@link Callable} whose {@link #call()} declares no checked exceptions. */

public interface ResultCallable extends Callable {

    /**
     * Narrowing the throws clause lets callers invoke call() without catching.
     */
    @Override
    Object call();
}
