/*
 * Three status values, DOWNGRADE, NOTIFY and OK, with no attached data.
 */
package app.drive.share.version;

public enum UpdateStatus {
    DOWNGRADE,
    NOTIFY,
    OK
}
