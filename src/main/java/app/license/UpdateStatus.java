/*
 * Three update outcomes; all() returns them as a new array in declared order.
 */
package app.license;

public enum UpdateStatus {
    DOWNGRADE,
    NOTIFY,
    OK;

    public static UpdateStatus[] all() {
        return new UpdateStatus[]{DOWNGRADE, NOTIFY, OK};
    }
}
