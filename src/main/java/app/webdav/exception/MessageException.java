/*
 * Checked exception that carries a caller-supplied message unchanged.
 */
package app.webdav.exception;

public class MessageException extends Exception {
    public MessageException(String msg){
        super(msg);
    }
}
