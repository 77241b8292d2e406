/*
 * Checked exception that always passes an empty string as its message.
 */
package app.webdav.exception;

public class EmptyErrorException extends Exception {
    public EmptyErrorException() {
        super("");
    }
}
