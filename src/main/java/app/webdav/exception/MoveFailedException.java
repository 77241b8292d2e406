/*
 * Checked exception for a MOVE that the server did not carry out.
 */
package app.webdav.exception;

public class MoveFailedException extends Exception {

    public MoveFailedException(){
        super("Move failed");
    }
}
