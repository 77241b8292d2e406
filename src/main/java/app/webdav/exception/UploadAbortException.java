/*
 * Checked exception for an upload that was stopped before it finished.
 */
package app.webdav.exception;

public class UploadAbortException extends Exception {

    public UploadAbortException(){
        super();
    }

    public UploadAbortException(String message){
        super(message);
    }
}
