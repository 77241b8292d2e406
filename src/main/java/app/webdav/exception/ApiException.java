/*
 * Checked exception carrying the error message the server sent.
 */
package app.webdav.exception;

public class ApiException extends Exception {

    public ApiException(String message){
        super(message);
    }
}
