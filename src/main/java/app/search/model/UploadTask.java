/*
 * Describes one queued upload: the local source, the remote target, the account, and progress data
 * such as status, attempts, uploaded bytes and checksum. The path-and-account constructor
 * validates its three inputs. The OCFile constructor passes it the file's storage and remote
 * paths, so both ways of creating a task apply the same checks. Identity is the taskId alone,
 * which equals and hashCode both use.
 */
package app.search.model;

import com.brivivel.android.data.db.room.model.OCFile;

import app.prefs2.ChangeBehavior;
import app.upload.queue.UploadOptions;
import app.upload.queue.UploadStatus;
import app.util2.FileUtils;

import java.io.File;

public class UploadTask {
    public long taskId;
    /**
     * New tasks start pending, with UNKNOWN conflict behavior and FORGET local behavior, until a
     * caller overrides them.
     */
    public UploadStatus status = UploadStatus.UPLOAD_PENDING;
    public String localPath;
    public String remotePath;
    public String accountName;
    public boolean wifiOnly;
    public int attempts;
    public long startedAt;
    public ChangeBehavior conflictBehavior = ChangeBehavior.UNKNOWN;
    public long uploadedBytes;
    public String checksum;
    public UploadOptions.LocalBehavior localBehavior = UploadOptions.LocalBehavior.FORGET;
    public long fileSize;

    public UploadTask() {
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getAccountName() {
        return accountName;
    }

    public UploadTask(String localPath, String remotePath, String accountName) {
        // The local path must start with the platform separator; the checks run local path, then
        // remote path, then account, and the first failure throws.
        if (localPath != null && localPath.startsWith(File.separator)) {
            // The remote path must start with a forward slash, whatever the platform separator is.
            if (remotePath != null && remotePath.startsWith("/")) {
                // A null or empty account name is rejected; no other format check is made.
                if (accountName != null && accountName.length() >= 1) {
                    this.localPath = localPath;
                    this.remotePath = remotePath;
                    this.accountName = accountName;
                } else {
                    throw new IllegalArgumentException("Invalid account name");
                }
            } else {
                throw new IllegalArgumentException("Remote path must be an absolute path in the local file system");
            }
        } else {
            throw new IllegalArgumentException("Local path must be an absolute path in the local file system");
        }
    }

    public UploadTask(OCFile existingFile, String accountName) {
        // Throws the same IllegalArgumentException when the file's storage path is null or
        // relative.
        this(existingFile.getStoragePath(), existingFile.getRemotePath(), accountName);
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    public long getTaskId() {
        return taskId;
    }

    public ChangeBehavior getConflictBehavior() {
        return conflictBehavior;
    }

    public UploadOptions.LocalBehavior getLocalBehavior() {
        return localBehavior;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            UploadTask upload = (UploadTask) o;
            // Only taskId is compared, so every task still holding the default ID of 0 equals
            // every other.
            return this.taskId == upload.getTaskId();
        } else {
            return false;
        }
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getDisplayName() {
        // Derived from remotePath through FileUtils.baseName on each call, so it follows
        // setRemotePath.
        return FileUtils.baseName(remotePath);
    }

    public int getAttempts() {
        return attempts;
    }

    @Override
    public int hashCode() {
        // The shift binds tighter than XOR, so this folds the high 32 bits into the low ones of
        // the same taskId that equals compares.
        return (int) (this.taskId ^ this.taskId >>> 32);
    }

    public String getRemotePath() {
        return remotePath;
    }

    public long getCreatedAt() {
        // The created-at accessors read and write the startedAt field; there is no separate
        // creation time.
        return startedAt;
    }

    public long getFileSize() {
        return fileSize;
    }

    public UploadStatus getStatus() {
        return status;
    }

    public String getChecksum() {
        return checksum;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setUploadedBytes(long uploadedBytes) {
        this.uploadedBytes = uploadedBytes;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setConflictBehavior(ChangeBehavior conflictBehavior) {
        this.conflictBehavior = conflictBehavior;
    }

    public void setLocalBehavior(UploadOptions.LocalBehavior localBehavior) {
        this.localBehavior = localBehavior;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setCreatedAt(long createdAt) {
        this.startedAt = createdAt;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }
}
