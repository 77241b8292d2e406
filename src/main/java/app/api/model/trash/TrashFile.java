/*
 * Describes one item in the trash: its id, name, MIME type, size, times and URL, where it was
 * before deletion, and its folder, favorite and shared flags. Each field has a plain getter and
 * setter. Nothing checks or converts a value, so whatever a caller or parser stores comes back
 * unchanged. Numbers default to 0, strings to null and flags to false.
 */
package app.api.model.trash;

public class TrashFile {

    public long fileId;
    /**
     * Held as a long, so sizes beyond the int range fit here.
     */
    public long size;
    /**
     * lastModified and deletionTime are stored exactly as given, and this class fixes no unit or
     * time zone for them. Both read 0 until set.
     */
    public long lastModified;
    public long deletionTime;
    public String fileName;
    public String mimeType;
    public String url;
    /**
     * Keeps the location from before deletion as a plain string, which is null until set.
     */
    public String originalLocation;
    public boolean folder;
    public boolean favorite;
    public boolean shared;

    public TrashFile() {
    }

    public String getOriginalLocation() {
        return originalLocation;
    }

    public long getFileId() {
        return fileId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getUrl() {
        return url;
    }

    public long getDeletionTime() {
        return deletionTime;
    }

    public boolean isFolder() {
        return folder;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isShared() {
        return shared;
    }

    public void setOriginalLocation(String originalLocation) {
        this.originalLocation = originalLocation;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setDeletionTime(long deletionTime) {
        this.deletionTime = deletionTime;
    }
}
