/*
 * Checked throwable type with only a no-argument constructor, so it carries no message or cause.
 */
package app.error;

public class LoadError extends Throwable {

    public LoadError() {
        super();
    }
}
