/*
 * Single-method test that returns true or false for one value.
 */
package util.function;

public interface Predicate<T> {
    public boolean test(T value);
}
