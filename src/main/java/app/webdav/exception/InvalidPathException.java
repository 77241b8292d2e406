/*
 * Checked exception for a remote path the server refuses (missing parent or bad name).
 */
package app.webdav.exception;

public class InvalidPathException extends Exception {

    public InvalidPathException(){
        super("Invalid path");
    }
}
