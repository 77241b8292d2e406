/*
 * Describes a folder listing entry with a local ID, type string, size, etag, revision, parent path
 * and name, and builds its full path from those parts. Identity is the local ID alone.
 */
package app.search.model;

public class FolderEntry {
    public long localId;
    public String itemType;
    public long size;
    public String etag;
    public long revision;
    public String parentPath;
    public String name;

    public FolderEntry() {
    }

    public long getRevision() {
        return revision;
    }

    /**
     * Builds the full path; the ".d" revision suffix is appended unless the parent already has one.
     */
    public String getPath() {
        // A local ID of -1 marks the root, returned as "/" whatever the other fields hold.
        if (localId == -1L) {
            return "/";
        } else {
            // For example, parent "/a/", name "b" and revision 3 give "/a/b.d3", and a child under
            // "/a/b.d3/" named "c" gives "/a/b.d3/c"; a null parentPath throws here.
            String path = parentPath.contains(".d") ? parentPath + name : parentPath + name + ".d" + revision;
            // Matches "DIR" in any case, while isDirectory requires exactly "DIR", so "dir" gets a
            // trailing slash yet is not reported as a directory; a null itemType throws here.
            if (itemType.equalsIgnoreCase("DIR")) {
                path = path + "/";
            }

            return path;
        }
    }

    public String getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getEtag() {
        return etag;
    }

    public String getParentPath() {
        return parentPath;
    }

    public long getLocalId() {
        return localId;
    }

    public long getSize() {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            FolderEntry remoteFolder = (FolderEntry) o;
            return remoteFolder.localId == this.localId;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        byte hash = 17;
        // Casts localId to int, so IDs differing only in the high 32 bits collide; for localId 5
        // the hash is 31 * 17 + 5 = 532.
        int hash1 = 31 * hash + (int) this.localId;
        return hash1;
    }

    public boolean isDirectory() {
        return itemType != null && itemType.equals("DIR");
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public void touch(String path) {
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public FolderEntry(String parentPath, String name) {
        this.parentPath = parentPath;
        this.name = name;
    }
}
