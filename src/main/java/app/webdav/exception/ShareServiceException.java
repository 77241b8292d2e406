/*
 * Checked exception with a fixed message reporting a share service error.
 */
package app.webdav.exception;

public class ShareServiceException extends Exception {
    public ShareServiceException() {
        super("share service error");
    }
}
