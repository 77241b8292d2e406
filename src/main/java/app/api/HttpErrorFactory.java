/*
 * Maps an HTTP status code to a dedicated exception type for the common WebDAV error statuses and
 * falls back to a generic exception for anything else.
 */
package app.api;

import app.webdav.exception.UrlMalformedException;
import app.webdav.exception.ConflictException;
import app.webdav.exception.ForbiddenException;
import app.webdav.exception.InsufficientStorageException;
import app.webdav.exception.InternalServerException;
import app.webdav.exception.NotFoundException;
import app.webdav.exception.ServiceUnavailableException;
import app.webdav.exception.UnauthorizedException;

public class HttpErrorFactory {

    public Exception createException(int httpStatusCode) {
        // Built up front but returned only when mapException has no case for the code.
        Exception ex = new Exception("Unhandled Http Code (" + httpStatusCode + ")");
        return mapException(httpStatusCode, ex);
    }

    public Exception mapException(int httpStatusCode, Exception ex) {
        switch (httpStatusCode) {
            case 400: return new UrlMalformedException();
            case 401: return new UnauthorizedException();
            case 403: return new ForbiddenException();
            case 404: return new NotFoundException();
            case 409: return new ConflictException();
            case 500: return new InternalServerException();
            case 503: return new ServiceUnavailableException();
            case 507: return new InsufficientStorageException();
            // E.g. 502 returns the passed exception unchanged; through createException its message
            // reads "Unhandled Http Code (502)".
            default: return ex;
        }
    }
}
