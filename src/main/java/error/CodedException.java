/*
 * Checked exception that carries a wrapped cause plus an integer code, which getCode returns.
 */
package error;

public class CodedException extends Exception {
    public final int code;

    public CodedException(int code, Throwable t) {
        super(t);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
