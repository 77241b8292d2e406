/*
 * One row of the TrashBinFiles table: a deleted file or folder with its original location
 * and deletion time.
 */
package app.db.model;

/**
 * Holder for a trash entry; besides the plain accessors it offers aliases and a path derived from
 * parent and name, so it can be read like a file.
 */
public class FolderRequest {
    public long remoteId;
    public String name;
    public String parent;
    public String mimeType;
    public long size;
    public String originalPath;
    public long deletionTime;
    public String account;

    public FolderRequest() {
    }

    /**
     * Sets only the location; remoteId, size and deletionTime stay 0 and mimeType stays null, so
     * isFolder gives false until a type is set.
     */
    public FolderRequest(String parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(long remoteId) {
        this.remoteId = remoteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public long getDeletionTime() {
        return deletionTime;
    }

    public void setDeletionTime(long deletionTime) {
        this.deletionTime = deletionTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    // The trash screens read the same values under these names.
    public long getId() {
        return remoteId;
    }

    /**
     * Writes the same field as setRemoteId, so the two setters overwrite each other.
     */
    public void setId(long id) {
        this.remoteId = id;
    }

    public String getParentPath() {
        return parent;
    }

    public String getPath() {
        // Like OCFile.getRemotePath: "/docs" with "a.txt" gives "/docs/a.txt", and the root
        // ("/" with "") gives "/".
        String path = (parent == null || parent.isEmpty() || parent.endsWith("/")) ? (parent == null ? "" : parent) : parent + "/";
        // A null parent counts as empty, so parent null with name "a.txt" gives "a.txt"; a null
        // name is appended as the text "null", e.g. "/docs/null".
        return path + name;
    }

    public boolean isFolder() {
        // Only "DIR", in any case, marks a folder; a null mimeType gives false because
        // equalsIgnoreCase is called on the constant.
        return "DIR".equalsIgnoreCase(mimeType);
    }

    public long getModificationTime() {
        // Callers asking for a modification time get the deletion time.
        return deletionTime;
    }
}
