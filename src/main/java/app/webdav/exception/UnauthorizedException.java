/*
 * Checked exception with a fixed message for an HTTP 401 response.
 */
package app.webdav.exception;

public class UnauthorizedException extends Exception {

    public UnauthorizedException(){
        super("Unauthorized exception (401)");
    }
}
