/*
 * Holds one media item's name, path, MIME type, hidden flag and modification time as public fields
 * with matching accessors; nothing is validated, so any value, including null strings, is stored
 * as given.
 */
package app.search.model;

public class MediaRecord {
    public String name;
    public boolean hidden;
    /**
     * Modification time is kept as a raw long with no conversion; it is 0 until set.
     */
    public long modifiedTime;
    public String path;
    public String mimeType;

    public String getName() {
        return name;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
