/*
 * Checked exception for a failed call; the message names the path or item concerned.
 */
package app.webdav.exception;

public class ApiException2 extends Exception {

    public ApiException2(String message){
        super(message);
    }
}
