/*
 * Function of two arguments that returns one result through invoke.
 */
package util.function;

public interface BinaryFunction<T, U, R> {
    public R invoke(T t, U u);
}
