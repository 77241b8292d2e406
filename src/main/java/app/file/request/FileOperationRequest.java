/*
 * Body of a file move: the target folder id, the ids of the files and whether existing files are overwritten.
 */
package app.file.request;

import java.util.ArrayList;
import java.util.List;

public class FileOperationRequest {
    public long fileId;
    public List<Long> fileIds = new ArrayList<>();
    public boolean overwrite;

    public FileOperationRequest() {
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public List<Long> getFileIds() {
        return fileIds;
    }

    public void setFileIds(List<Long> fileIds) {
        this.fileIds = fileIds;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    /** The id of the target folder. */
    public long getTarget() {
        return fileId;
    }

    public List<Long> getFiles() {
        return fileIds;
    }

}
