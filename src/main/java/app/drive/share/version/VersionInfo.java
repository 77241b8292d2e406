/*
 * Mutable holder of five values, a count, an enabled flag, a level, a ratio and a timestamp,
 * exposed through plain getters and setters. Nothing is validated or derived; unset fields keep
 * Java's defaults of zero or false, and every field is public, so it can also be written directly.
 */
package app.drive.share.version;

public class VersionInfo {
    public int count;
    public boolean enabled;
    public int level;
    public double ratio;
    public long timestamp;

    public double getRatio() {
        return this.ratio;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getCount() {
        return this.count;
    }

    public int getLevel() {
        return this.level;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
