/*
 * Checked exception with a fixed message for an HTTP 400 response.
 */
package app.webdav.exception;

public class BadRequestException extends Exception {

    public BadRequestException(){
        super("Bad request exception (400)");
    }
}
