/*
 * Translates an HTTP status code into a typed exception and falls back to a caller-supplied
 * exception for codes it does not list.
 */
package api;

import app.webdav.exception.BadRequestException;
import app.webdav.exception.ConflictException;
import app.webdav.exception.ForbiddenException;
import app.webdav.exception.InsufficientStorageException;
import app.webdav.exception.InternalServerException;
import app.webdav.exception.NotFoundException;
import app.webdav.exception.ServiceUnavailableException;
import app.webdav.exception.UnauthorizedException;

public abstract class HttpErrorMapper {

    /**
     * The fallback is a generic Exception. For example, 418 yields an Exception with the message
     * "Unhandled Http Code (418)", while 404 yields NotFoundException.
     */
    public Exception toException(int code) {
        return mapHttpCodeToException(code, new Exception("Unhandled Http Code (" + code + ")"));
    }

    /**
     * Each listed code gets a new exception instance. Every other code, including 2xx and 3xx
     * statuses, falls through and returns defaultException unchanged, which is null if the caller
     * passes null.
     */
    public Exception mapHttpCodeToException(int code, Exception defaultException) {
        switch (code) {
            case 400: {    // Bad request
                return new BadRequestException();
            }
            case 401: { // Unauthorized
                return new UnauthorizedException();
            }
            case 403: { // Forbidden
                return new ForbiddenException();
            }
            case 404: { // Not Found
                return new NotFoundException();
            }
            case 409: { // Conflict
                return new ConflictException();
            }
            case 500: { // Server Error
                return new InternalServerException();
            }
            case 503: { // Service unavailable
                return new ServiceUnavailableException();
            }
            case 507: { //Insufficient Storage
                return new InsufficientStorageException();
            }
            default: {
            }
        }
        return defaultException;
    }
}
