package util.function;

/**
 * A consumer whose accept may throw a checked exception.
 */
public interface ThrowingConsumer<T> {
    public void accept(T value) throws Exception;
}
