/*
 * Checked exception with a fixed message saying a URL is malformed.
 */
package app.webdav.exception;

public class UrlMalformedException extends Exception {

    public UrlMalformedException(){
        super("Url is malformed");
    }
}
