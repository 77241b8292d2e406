/*
 * Storage quota of the user in bytes, with the used share as a ratio.
 */
package net.model;

/**
 * Byte counts and a ratio as the server sends them; nothing here checks that free and used add up
 * to total.
 */
public class Quota {
    public long free;
    /**
     * used and relative have no getter or setter here, unlike free, total and quota, so they are
     * read and written through the public fields.
     */
    public long used;
    public long total;
    public double relative;
    public long quota;

    public Quota() {
    }

    public Quota(long free, long used, long total, double relative, long quota) {
        this.free = free;
        this.used = used;
        this.total = total;
        this.relative = relative;
        this.quota = quota;
    }

    public long getFree() {
        return free;
    }

    public void setFree(long free) {
        this.free = free;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getQuota() {
        return quota;
    }

    public void setQuota(long quota) {
        this.quota = quota;
    }
}
