/*
 * Checked exception with a fixed message saying a rename failed.
 */
package app.webdav.exception;

public class RenameFailedException extends Exception {

    public RenameFailedException(){
        super("Cant rename file");
    }

}
