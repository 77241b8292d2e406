/*
 * Holds created and updated times plus a label, with equality and hashing based on createdAt
 * alone.
 */
package model;

public class Timestamps {
    public long createdAt;
    public long updatedAt;
    public String label;

    public long getUpdatedAt() { return updatedAt; }
    public long getCreatedAt() { return createdAt; }

    public void setLabel(String label) { this.label = label; }

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Timestamps that = (Timestamps) o;

        // Two instances that differ only in updatedAt or label count as equal.
        return createdAt == that.getCreatedAt();

    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, using the same single field as equals.
        return (int) (createdAt ^ (createdAt >>> 32));
    }
}
