/*
 * Checked exception with a fixed message for an HTTP 500 error.
 */
package app.webdav.exception;

public class InternalServerException extends Exception {

    public InternalServerException(){
        super("Internal Server Exception (500)");
    }
}
