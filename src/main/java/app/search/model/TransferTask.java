/*
 * Carries the state of one file transfer: file ID, local and remote paths, size, an integer state
 * code, a completion flag and an error message. All of these are exposed through plain accessors,
 * with no validation and no enforced order of state changes.
 */
package app.search.model;

public class TransferTask {
    public long fileId;
    public String localPath;
    /**
     * Raw integer state with no range check; it starts at 0.
     */
    public int state;
    /**
     * Defaults to an empty string, so getErrorMessage returns non-null until a caller sets null.
     */
    public String errorMessage = "";
    public boolean completed;
    public long sizeBytes;
    public String remotePath;

    public int getState() {
        return state;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public long getFileId() {
        return fileId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void reset(long timestamp) {
    }
}
