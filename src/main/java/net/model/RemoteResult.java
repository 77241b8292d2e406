/*
 * Gallery update check: the new etag, whether anything changed and the changed files by id.
 */
package net.model;

import java.util.HashMap;
import java.util.Map;
import model.Timestamps;

public class RemoteResult {
    public String etag;
    public boolean updated;
    public Map<Long, Timestamps> files = new HashMap<>();

    public RemoteResult() {
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public Map<Long, Timestamps> getFiles() {
        return files;
    }

    public void setFiles(Map<Long, Timestamps> files) {
        this.files = files;
    }
}
