/*
 * One row of the DownloadsV2 table: a download of one file, its local target, status,
 * progress and the id of the work that runs it.
 */
package app.db.model;

import app.download.DownloadStatus;

/**
 * Plain mutable holder with public fields and matching accessors; nothing here checks the values
 * it is given.
 */
public class DownloadRecord {
    public long id;
    public long fileId;
    public boolean keepOffline;
    public String localPath;
    /**
     * Null until setStatus; neither constructor assigns it.
     */
    public DownloadStatus status;
    public int progress;
    /**
     * Links this row to the work that runs the download; null until setWorkId.
     */
    public String workId;

    public DownloadRecord() {
    }

    /**
     * Sets only the file, offline flag and target path; id and progress stay 0, and status and
     * workId stay null, until set.
     */
    public DownloadRecord(long fileId, boolean keepOffline, String localPath) {
        this.fileId = fileId;
        this.keepOffline = keepOffline;
        this.localPath = localPath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public boolean isKeepOffline() {
        return keepOffline;
    }

    public void setKeepOffline(boolean keepOffline) {
        this.keepOffline = keepOffline;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
