/*
 * Body of a file delete: the ids of the files.
 */
package app.file.request;

import java.util.ArrayList;
import java.util.List;

public class DeleteRequest {
    public List<Long> fileIds = new ArrayList<>();

    public DeleteRequest() {
    }

    public List<Long> getFileIds() {
        return fileIds;
    }

    public void setFileIds(List<Long> fileIds) {
        this.fileIds = fileIds;
    }
}
