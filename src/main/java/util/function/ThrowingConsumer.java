package util.function;

import app.error.PollTimeoutException;

/**
 * A consumer whose accept may throw the checked PollTimeoutException.
 */
public interface ThrowingConsumer<T> {
    public void accept(T value) throws PollTimeoutException;
}
