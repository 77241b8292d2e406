/*
 * Describes an upload waiting to run: remote path, upload name, size, modification time, priority,
 * a forced flag and an account value of type DownloadStatus. It can be filled field by field after
 * the empty constructor, or started from size, forced flag and remote path.
 */
package app.search.model;

import app.download.DownloadStatus;

public class PendingUpload {
    public String remotePath;
    public String uploadName;
    public boolean forced;
    public long size;
    public long modifiedTime;
    public DownloadStatus account;
    public int priority;

    public PendingUpload() {
        // Empty constructor
    }

    public long getSize() { return size; }
    public long getModifiedTime() { return modifiedTime; }
    public String getRemotePath() { return remotePath; }
    public int getPriority() { return priority; }
    public DownloadStatus getAccount() { return account; }
    public String getUploadName() { return uploadName; }
    public boolean isForced() { return forced; }

    public void setSize(long size) { this.size = size; }
    public void setModifiedTime(long modifiedTime) { this.modifiedTime = modifiedTime; }
    public void setForced(boolean forced) { this.forced = forced; }
    public void setRemotePath(String remotePath) { this.remotePath = remotePath; }
    public void setPriority(int priority) { this.priority = priority; }
    public void setAccount(DownloadStatus account) { this.account = account; }
    public void setUploadName(String uploadName) { this.uploadName = uploadName; }

    /**
     * Sets only size, forced flag and remote path; upload name and account stay null, and priority
     * and modification time stay 0.
     */
    public PendingUpload(long size, boolean forced, String remotePath) {
        this.size = size;
        setForced(forced);
        this.remotePath = remotePath;
    }
}
