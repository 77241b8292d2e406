/*
 * Checked exception that declares no constructor, so its message stays null.
 */
package app.webdav.exception;

public class UnspecifiedException extends Exception {
}
