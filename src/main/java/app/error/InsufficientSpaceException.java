/*
 * Signals that the selected files exceed available space in UploadPresenter.
 */
package app.error;

public class InsufficientSpaceException extends Exception {
}
