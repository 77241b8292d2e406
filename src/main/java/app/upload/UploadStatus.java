/*
 * A mutable holder pairing an enabled flag with a long timestamp. It has only getters and setters,
 * and starts as false and 0.
 */
package app.upload;

public class UploadStatus {
    public boolean enabled;
    public long timestamp;

    public UploadStatus() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
