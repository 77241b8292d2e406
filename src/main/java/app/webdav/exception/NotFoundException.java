/*
 * Checked exception with a fixed message for an HTTP 404 response.
 */
package app.webdav.exception;

public class NotFoundException extends Exception {
    public NotFoundException(){
        super("NotFoundException (404)");
    }
}
