package util.function;

import app.error.ApiException3;
import app.error.PollTimeoutException;
import app.error.UnauthorizedException;

import java.io.IOException;

/**
 * A function whose apply may throw any of the four listed checked exceptions.
 */
public interface ThrowingFunction<T,R> {
    public R apply(T value) throws ApiException3, PollTimeoutException, UnauthorizedException, IOException;
}
