/*
 * Holds one share's data: share ID, owner name, shared file ID, URL, SharePermission value, expiry
 * time and path. These are public fields with plain getters and setters, no validation and no
 * equality override, so two instances are equal only when they are the same object.
 */
package app.search.model;

import app.upload2.UploadStatusWithCancel;

public class ShareInfo {
    public long shareId;
    public String ownerName;
    public long fileId;
    public String url;
    public UploadStatusWithCancel permissions;
    /**
     * Expiry is kept as a raw long with 0 as the unset default.
     */
    public long expiryDate;
    public String path;

    public String getPath() {
        return path;
    }

    public long getShareId() {
        return shareId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public long getFileId() {
        return fileId;
    }

    public String getUrl() {
        return url;
    }

    public UploadStatusWithCancel getPermissions() {
        return permissions;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPermissions(UploadStatusWithCancel permissions) {
        this.permissions = permissions;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }
}
