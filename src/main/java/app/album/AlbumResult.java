package app.album;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to an album change (files added or removed): its status and the ids of the
 * files it concerns.
 */
public class AlbumResult {

    public final String status;
    public final List<Long> fileIds;

    public AlbumResult(String status, List<Long> fileIds) {
        this.status = status;
        this.fileIds = fileIds != null ? fileIds : new ArrayList<>();
    }

    public String getStatus() {
        return status;
    }

    public List<Long> getFileIds() {
        return fileIds;
    }

    /** The same ids, as the album screen reads them. */
    public List<Long> getFiles() {
        return fileIds;
    }
}
