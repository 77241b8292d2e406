/*
 * Checked exception built with an empty message rather than a null one.
 */
package app.webdav.exception;

public class EmptyMessageException extends Exception {
    public EmptyMessageException() {
        super("");
    }
}
