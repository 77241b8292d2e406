/*
 * Records the sync state of one remote item: its remote path, last sync time, etag, title,
 * checksum and an ActionType status, all as public fields behind plain getters and setters with no
 * validation.
 */
package app.search.model;

import app.entity.ActionType;

public class SyncEntry {
    public String remotePath;
    public long lastSync;
    public String etag;
    public String title;
    /**
     * Status has no default, so it stays null until setStatus is called.
     */
    public ActionType status;
    public String checksum;

    public String getRemotePath() {
        return remotePath;
    }

    public long getLastSync() {
        return lastSync;
    }

    public String getEtag() {
        return etag;
    }

    public String getTitle() {
        return title;
    }

    public ActionType getStatus() {
        return status;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(ActionType status) {
        this.status = status;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
