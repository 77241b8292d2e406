/*
 * Checked exception with a fixed, generic message for an unspecified failure.
 */
package app.webdav.exception;

public class GenericErrorException extends Exception {
    public GenericErrorException(){
        super("An error has ocurred");
    }
}
