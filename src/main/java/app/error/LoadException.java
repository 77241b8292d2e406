/*
 * Checked exception with only a no-argument constructor, so it carries no message or cause.
 */
package app.error;

public class LoadException extends Exception {

    public LoadException() {
        super();
    }
}
