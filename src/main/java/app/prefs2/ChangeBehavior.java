/*
 * Maps upload outcomes to fixed integer codes and back: getValue gives the code to store,
 * fromValue finds the constant carrying a code and falls back to UNKNOWN, and fromException
 * classifies a failure by testing its class against a fixed sequence of checks, with the general
 * IOException case last.
 */
package app.prefs2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;

import app.webdav.exception.ConflictException;
import app.webdav.exception.DownloadCancelledException;
import app.webdav.exception.ForbiddenException;
import app.webdav.exception.InsufficientStorageException;
import app.webdav.exception.InvalidPathException;
import app.webdav.exception.NotFoundException;
import app.webdav.exception.OperationCanceledException;
import app.webdav.exception.RemoteFileNotFoundException;
import app.webdav.exception.ServiceUnavailableException;
import app.webdav.exception.UnauthorizedException;

/**
 * Outcome of the last attempt of an upload, stored with the task as an int (SortingConverter) and
 * shown by the uploads list for failed uploads.
 */
public enum ChangeBehavior {
    /**
     * The codes, not the declaration order, are what gets stored and what fromValue matches, so
     * constants may be reordered, but a code must keep its meaning for values already stored.
     */
    UPLOADED(0),
    NETWORK_CONNECTION(1),
    CREDENTIAL_ERROR(2),
    FOLDER_ERROR(3),
    CONFLICT_ERROR(4),
    FILE_ERROR(5),
    PRIVILEDGES_ERROR(6),
    CANCELLED(7),
    FILE_NOT_FOUND(8),
    DELAYED_FOR_WIFI(9),
    SERVICE_INTERRUPTED(10),
    DELAYED_FOR_CHARGING(11),
    MAINTENANCE_MODE(12),
    UNKNOWN(-1);

    private final int value;

    ChangeBehavior(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over the constants; a code that matches none yields UNKNOWN, the same constant
     * as the code -1.
     */
    public static ChangeBehavior fromValue(int value) {
        for (ChangeBehavior behavior : values()) {
            if (behavior.value == value) {
                return behavior;
            }
        }
        return UNKNOWN;
    }

    /**
     * The result that an upload failing with the given exception gets.
     */
    public static ChangeBehavior fromException(Exception e) {
        // Checks run in order and the first match wins; FileNotFoundException and
        // InterruptedIOException are subclasses of IOException, so they must stay above the
        // IOException check or they would map to NETWORK_CONNECTION.
        if (e instanceof UnauthorizedException) {
            return CREDENTIAL_ERROR;
        }
        if (e instanceof ForbiddenException) {
            return PRIVILEDGES_ERROR;
        }
        if (e instanceof ConflictException) {
            return CONFLICT_ERROR;
        }
        if (e instanceof NotFoundException || e instanceof RemoteFileNotFoundException
                || e instanceof InvalidPathException) {
            return FOLDER_ERROR;
        }
        if (e instanceof FileNotFoundException) {
            return FILE_NOT_FOUND;
        }
        if (e instanceof InsufficientStorageException) {
            return FILE_ERROR;
        }
        if (e instanceof ServiceUnavailableException) {
            return MAINTENANCE_MODE;
        }
        if (e instanceof OperationCanceledException || e instanceof DownloadCancelledException) {
            return CANCELLED;
        }
        if (e instanceof InterruptedIOException) {
            return SERVICE_INTERRUPTED;
        }
        if (e instanceof IOException) {
            return NETWORK_CONNECTION;
        }
        // A null exception fails every instanceof test and also ends here.
        return UNKNOWN;
    }
}
