/*
 * One row of the Uploads table: a manual upload of a local file to a remote path, with its
 * status, progress, times, last result and what to do with the local copy.
 */
package app.db.model;

import app.upload2.UploadOptions;
import app.upload2.UploadStatus;
import com.brivivel.android.data.db.room.model.OCFile;
import app.prefs2.ChangeBehavior;

/**
 * Plain mutable holder with public fields and matching accessors; three fields start with non-null
 * defaults, so both constructors give a pending entry with an UNKNOWN last result and COPY local
 * behaviour.
 */
public class FileEntry {
    public long id;
    public String localPath;
    public String remotePath;
    public String account;
    public long size;
    /**
     * Starts as UPLOAD_PENDING rather than null, so code reading the status of a new entry always
     * gets a value.
     */
    public UploadStatus status = UploadStatus.UPLOAD_PENDING;
    public String workerId;
    public int progress;
    /**
     * startTime and endTime both stay 0 until set.
     */
    public long startTime;
    public long endTime;
    /**
     * UNKNOWN until a result is recorded through setLastResult.
     */
    public ChangeBehavior lastResult = ChangeBehavior.UNKNOWN;
    public boolean forceOverwrite;
    /**
     * COPY unless changed by setLocalBehavior; neither constructor touches it.
     */
    public UploadOptions.LocalBehaviour localBehavior = UploadOptions.LocalBehaviour.COPY;

    public FileEntry() {
    }

    /**
     * file must not be null, since its getters are called here. The storage and remote paths are
     * read once, so later changes to file are not seen; size, progress and the times stay 0 and id
     * stays 0 until the row is stored or setId is called.
     */
    public FileEntry(OCFile file, String account) {
        this.localPath = file.getStoragePath();
        this.remotePath = file.getRemotePath();
        this.account = account;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public UploadStatus getStatus() {
        return status;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public ChangeBehavior getLastResult() {
        return lastResult;
    }

    public void setLastResult(ChangeBehavior lastResult) {
        this.lastResult = lastResult;
    }

    public boolean isForceOverwrite() {
        return forceOverwrite;
    }

    public void setForceOverwrite(boolean forceOverwrite) {
        this.forceOverwrite = forceOverwrite;
    }

    public UploadOptions.LocalBehaviour getLocalBehavior() {
        return localBehavior;
    }

    public void setLocalBehavior(UploadOptions.LocalBehaviour localBehavior) {
        this.localBehavior = localBehavior;
    }
}
