/*
 * Checked exception that declares no constructors, leaving its message null.
 */
package app.webdav.exception;

public class UnknownErrorException extends Exception {
}
