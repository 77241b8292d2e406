/*
 * Mutable record of one file's name, path, owner, etag and size, with public fields and matching
 * getters and setters. Each string stays null and size stays zero until it is set.
 */
package app.api.model.user;

public class FileEntry {

    /**
     * Held as an int, so the largest size this field can hold is 2147483647.
     */
    public int size;
    public String path;
    public String owner;
    public String name;
    public String etag;

    public FileEntry() {
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public String getOwner() {
        return owner;
    }

    public String getEtag() {
        return etag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }
}
