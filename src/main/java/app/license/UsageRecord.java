/*
 * Plain mutable holder for a ratio, score, total, timestamp and enabled flag, with a getter and a
 * setter for each. No field is derived from another here, so ratio is not computed from score and
 * total. Every field keeps its zero or false default until set.
 */
package app.license;

public class UsageRecord {
    public double ratio;
    public int score;
    public int total;
    public long timestamp;
    public boolean enabled;

    public double getRatio() {
        return ratio;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTotal() {
        return total;
    }

    public int getScore() {
        return score;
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

    public void setTotal(int total) {
        this.total = total;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
