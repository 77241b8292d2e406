package util.function;

/**
 * A function whose apply may throw a checked exception.
 */
public interface ThrowingFunction<T,R> {
    public R apply(T value) throws Exception;
}
