/*
 * Checked exception for a file that could not be created.
 */
package app.webdav.exception;

public class FileCreationException extends Exception {

    public FileCreationException(){
        super();
    }

    public FileCreationException(String message){
        super(message);
    }
}
