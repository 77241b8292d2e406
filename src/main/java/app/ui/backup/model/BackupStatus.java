/*
 * Holds the contact backup enabled flag and the last backup time, a millisecond timestamp that the
 * backup presenter fills in.
 */
package app.ui.backup.model;

public class BackupStatus {

    public boolean enabled;

    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
