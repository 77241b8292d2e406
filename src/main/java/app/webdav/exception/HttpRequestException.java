/*
 * Checked exception for a request that got no usable response.
 */
package app.webdav.exception;

public class HttpRequestException extends Exception {

    public HttpRequestException(){
        super("Http request failed");
    }
}
