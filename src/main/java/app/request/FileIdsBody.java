/*
 * Body naming files by id, for the trash bin calls.
 */
package app.request;

import java.util.ArrayList;
import java.util.List;

public class FileIdsBody {
    public List<Long> fileIds = new ArrayList<>();

    public FileIdsBody() {
    }

    public List<Long> getFileIds() {
        return fileIds;
    }

    public void setFileIds(List<Long> fileIds) {
        this.fileIds = fileIds;
    }
}
