/*
 * One row of the SyncedFolder table: a local media folder that is uploaded automatically
 * to a remote folder of an account.
 */
package app.db.model;

/**
 * Plain mutable holder with public fields and matching accessors; the five-argument constructor
 * sets every field except id and lastSync, which stay 0 until set.
 */
public class SyncedFolder {
    public long id;
    public String localPath;
    public String remotePath;
    public String account;
    /**
     * Stored as given; nothing in this class acts on it.
     */
    public boolean enabled;
    /**
     * Stays 0 until setLastSync; this class fixes no unit for it.
     */
    public long lastSync;
    /**
     * A raw int; this class does not check it against any set of allowed values.
     */
    public int mediaType;

    public SyncedFolder() {
    }

    public SyncedFolder(String localPath, String remotePath, String account, boolean enabled, int mediaType) {
        this.localPath = localPath;
        this.remotePath = remotePath;
        this.account = account;
        this.enabled = enabled;
        this.mediaType = mediaType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getLastSync() {
        return lastSync;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
