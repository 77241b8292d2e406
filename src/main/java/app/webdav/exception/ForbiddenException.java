/*
 * Checked exception with a fixed message for an HTTP 403 refusal.
 */
package app.webdav.exception;

public class ForbiddenException extends Exception {
    public ForbiddenException(){
        super("Forbidden Exception (403)");
    }
}
