/*
 * Signals an inactive account in UploadPresenter; it extends Throwable, not Exception.
 */
package app.error;

public class SubscriptionException extends Throwable {
}
