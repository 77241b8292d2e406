/*
 * Checked exception for an unexpected HTTP response, with its status code when known.
 */
package app.webdav.exception;

public class HttpException extends Exception {

    public final int code;

    public HttpException(){
        super("Http exception");
        this.code = 0;
    }

    public HttpException(String message, int code){
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
