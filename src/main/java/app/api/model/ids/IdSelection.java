/*
 * Splits selected ids into file ids and folder ids. Both lists start empty and are returned by
 * their getters as they are.
 */
package app.api.model.ids;

import app.api.model.ApiStatus;

import java.util.ArrayList;
import java.util.List;

public class IdSelection {

    public List<Long> fileIds = new ArrayList<>();
    public List<Long> folderIds = new ArrayList<>();

    public IdSelection() {

    }

    public List<Long> getFolderIds() {
        return folderIds;
    }

    public List<Long> getFileIds() {
        return fileIds;
    }

    public void setStatus(ApiStatus apiStatus) {

    }
}
