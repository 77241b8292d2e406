/*
 * Checked exception for a share call the server refused; the message is the server's error text.
 */
package app.webdav.exception;

public class ShareOperationException extends Exception {

    public ShareOperationException(String message){
        super(message);
    }
}
