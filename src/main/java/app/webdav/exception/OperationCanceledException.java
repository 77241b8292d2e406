/*
 * Checked exception naming the canceled operation, for example "Operation upload canceled".
 */
package app.webdav.exception;

public class OperationCanceledException extends Exception {
    public OperationCanceledException(String operation) {
        super("Operation " + operation + " canceled");
    }

}
