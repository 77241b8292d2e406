/*
 * Checked exception with a fixed message for an HTTP 409 conflict.
 */
package app.webdav.exception;

public class ConflictException extends Exception {

    public ConflictException(){
        super("Conflict Exception (409)");
    }
}
