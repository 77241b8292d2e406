/*
 * Checked exception with a fixed message for an HTTP 503 response.
 */
package app.webdav.exception;

public class ServiceUnavailableException extends Exception {
    public ServiceUnavailableException(){
        super("Services Unavailable (503)");
    }
}
