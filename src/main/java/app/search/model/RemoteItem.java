/*
 * Holds one remote listing entry with row ID, name, path, MIME type, favorite flag and
 * modification time. Instances can be built empty, from the four descriptive fields, or with all
 * six, and equals treats two entries with the same name as the same item.
 */
package app.search.model;

public class RemoteItem {
    public long rowId;
    public String name;
    public String path;
    public String mimeType;
    public boolean favorite;
    public long modifiedTime;

    public RemoteItem() {
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getRowId() {
        return rowId;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        RemoteItem that = (RemoteItem) obj;
        // Compares names case-sensitively and ignores rowId, path and the other fields; both names
        // must be non-null, since a null on either side throws NullPointerException.
        return that.getName().contentEquals(this.getName());
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    /**
     * Leaves rowId and modifiedTime at 0, so such items carry no row reference or time.
     */
    public RemoteItem(String name, String path, String mimeType, boolean favorite) {
        this.name = name;
        this.path = path;
        this.mimeType = mimeType;
        this.favorite = favorite;
    }

    public RemoteItem(long rowId, String name, String path, String mimeType, boolean favorite, long modifiedTime) {
        this.rowId = rowId;
        this.name = name;
        this.path = path;
        this.mimeType = mimeType;
        this.favorite = favorite;
        this.modifiedTime = modifiedTime;
    }
}
