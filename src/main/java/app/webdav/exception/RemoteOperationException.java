/*
 * Checked exception for a server operation that did not succeed; the message, when given, is the
 * server's code or error text.
 */
package app.webdav.exception;

public class RemoteOperationException extends Exception {

    public RemoteOperationException(){
        super("Remote operation failed");
    }

    public RemoteOperationException(String message){
        super(message);
    }
}
