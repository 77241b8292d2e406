/*
 * Checked exception with a fixed message for HTTP 507, storage exhausted.
 */
package app.webdav.exception;

public class InsufficientStorageException extends Exception {
    public InsufficientStorageException(){
        super("InsufficientStorageException (507)");
    }
}
