/*
 * Caches one file's remote and local metadata, including ID, sizes, timestamps, etag, MIME type,
 * share flags, owner and permissions. Identity rests on fileId alone, so equals and hashCode agree
 * and two objects with the same ID count as one. assignPath splits an absolute remote path into a
 * parent path and a last-segment name. The ShareInfo constructor copies share fields and then runs
 * assignPath.
 */
package app.search.model;

import app.api.model.share.ShareInfo;
import app.share.ShareType;

import java.io.File;
import java.util.Objects;

public class CachedFile {
    public long fileId;
    public long size;
    public long modifiedAt;
    public boolean shared;
    /**
     * String fields default to empty rather than null, while localPath, ownerName and permissions
     * start as null.
     */
    public String fileName = "";
    public String localPath;
    public String parentPath = "";
    public String storagePath = "";
    public String remotePath = "";
    public String etag = "";
    public int version;
    public long localModifiedAt;
    public String mimeType = "";
    public long lastSyncAt;
    public boolean hidden;
    public String ownerName;
    public ShareType permissions;

    public CachedFile() {
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void assignPath(String path) {
        // Only the exact root path matches here; it leaves parentPath empty and sets remotePath to
        // the root slash.
        if (path.equalsIgnoreCase("/")) {
            setParentPath("");
            setRemotePath("/");
        } else if (path.length() > 0 && path.startsWith("/")) {
            // File normalizes trailing slashes, so "/docs/a.txt" gives name "a.txt" with parent
            // "/docs", and "/docs/" gives name "docs" with parent "/".
            File file = new File(path);
            if (file.getName().length() != 0) {
                // remotePath stores only the last segment here, not the full path given.
                setRemotePath(file.getName());
            } else {
                // Reached when normalization leaves only the root, as with "//", whose getParent
                // is null, so parentPath becomes null.
                setRemotePath("/");
            }

            setParentPath(file.getParent());
        } else {
            // Relative and empty paths are rejected without changing either field.
            throw new IllegalArgumentException("Trying to create a OCFile with a non valid remote path: " + path);
        }
    }

    public void setLocalModifiedAt(long localModifiedAt) {
        this.localModifiedAt = localModifiedAt;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setPermissions(ShareType permissions) {
        this.permissions = permissions;
    }

    public long getLastSyncAt() {
        return lastSyncAt;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public long getSize() {
        return size;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            CachedFile remoteFile = (CachedFile) o;
            // Compares only fileId; names, paths and timestamps are ignored.
            return remoteFile.fileId == this.fileId;
        } else {
            return false;
        }
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getParentPath() {
        return parentPath;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Hashes the same fileId that equals compares, which keeps hashed collections consistent.
        return Objects.hash(this.getFileId());
    }

    public long getFileId() {
        return fileId;
    }

    public long getLocalModifiedAt() {
        return localModifiedAt;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public String getEtag() {
        return etag;
    }

    public ShareType getPermissions() {
        return permissions;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setLastSyncAt(long lastSyncAt) {
        this.lastSyncAt = lastSyncAt;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public CachedFile(ShareInfo shareInfo) {
        // Throws NumberFormatException when the share ID is not a decimal long, before any other
        // field is set.
        this.fileId = Long.parseLong(shareInfo.getShareId());
        this.size = shareInfo.getFileId();
        this.modifiedAt = shareInfo.getFileId();
        this.permissions = shareInfo.getShareType();
        this.fileName = shareInfo.getSharedWith();
        this.storagePath = shareInfo.getSharedWithName();
        this.version = shareInfo.getPermissions();
        this.localModifiedAt = shareInfo.getShareTime();
        this.lastSyncAt = shareInfo.getExpiration();
        this.etag = "";
        this.mimeType = shareInfo.getUrl();
        this.hidden = shareInfo.hasPassword();
        this.localPath = "";
        this.ownerName = "";
        // Runs last, so an invalid file path throws IllegalArgumentException after the other
        // fields are filled; remotePath and parentPath come only from this call.
        this.assignPath(shareInfo.getFilePath());
    }

    // The share screens read the same stored values under these names.
    public long getId() {
        return fileId;
    }

    public ShareType getShareType() {
        return permissions;
    }

    public String getShareWith() {
        return fileName;
    }

    public String getOwnerId() {
        return ownerName;
    }

    public String getOwnerEmail() {
        return localPath;
    }

    public int getSharePermissions() {
        return version;
    }

    public void setSharePermissions(int sharePermissions) {
        this.version = sharePermissions;
    }

    public long getExpirationDate() {
        return lastSyncAt;
    }

    public boolean isPasswordProtected() {
        return hidden;
    }
}
