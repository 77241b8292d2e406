/*
 * Checked exception for credentials the server did not accept.
 */
package app.webdav.exception;

public class AuthenticationException extends Exception {

    public AuthenticationException(){
        super("Authentication failed");
    }
}
