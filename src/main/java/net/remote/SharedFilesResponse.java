/*
 * One page of the v4 shares listing: the paging meta of the reply and the shared files grouped
 * under "default" (a SharedList) and "massive" (multi-file shares).
 */
package net.remote;

import java.util.LinkedHashMap;
import java.util.Map;

public class SharedFilesResponse {
    public Meta meta = new Meta();
    public Map<String, Object> files = new LinkedHashMap<>();

    public SharedFilesResponse() {
    }

    public Meta getMeta() {
        return meta;
    }

    public Map<String, Object> getShareGroups() {
        return files;
    }

    public Map<String, Object> getFiles() {
        return files;
    }

    public void setFiles(Map<String, Object> files) {
        this.files = files;
    }

    /** The OCS meta of a paged reply. */
    public static class Meta {
        public String status;
        public int statusCode;
        public String message;
        public String totalItems;
        public String itemsPerPage;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTotalItems(String totalItems) {
            this.totalItems = totalItems;
        }

        public void setItemsPerPage(String itemsPerPage) {
            this.itemsPerPage = itemsPerPage;
        }
    }
}
