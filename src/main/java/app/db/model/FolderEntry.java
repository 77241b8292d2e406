/*
 * One row of the PendingFile table: a media file of a synced folder waiting for automatic
 * upload, with its status, progress and number of attempts.
 */
package app.db.model;

import app.upload2.UploadStatusWithCancel;

/**
 * Plain mutable holder with public fields and matching accessors; the no-argument constructor is
 * its only one, so every field starts at its default: strings and status null, numbers 0.
 */
public class FolderEntry {
    public long id;
    public String localPath;
    public String remotePath;
    public String account;
    /**
     * Id of the synced folder this file belongs to; 0 until set.
     */
    public long syncedFolderId;
    public UploadStatusWithCancel status;
    /**
     * A long here, unlike the int progress of FileEntry and DownloadRecord; no range is enforced.
     */
    public long progress;
    /**
     * Starts at 0 and nothing in this class increments it, so callers must set the new count
     * themselves.
     */
    public int uploadAttempts;

    public FolderEntry() {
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

    public long getSyncedFolderId() {
        return syncedFolderId;
    }

    public void setSyncedFolderId(long syncedFolderId) {
        this.syncedFolderId = syncedFolderId;
    }

    public UploadStatusWithCancel getStatus() {
        return status;
    }

    public void setStatus(UploadStatusWithCancel status) {
        this.status = status;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getUploadAttempts() {
        return uploadAttempts;
    }

    public void setUploadAttempts(int uploadAttempts) {
        this.uploadAttempts = uploadAttempts;
    }
}
