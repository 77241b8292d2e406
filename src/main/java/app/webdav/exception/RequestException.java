/*
 * Checked exception for a request the server answered with an error.
 */
package app.webdav.exception;

public class RequestException extends Exception {

    public RequestException(){
        super();
    }

    public RequestException(String message){
        super(message);
    }
}
