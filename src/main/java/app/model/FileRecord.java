/*
 * Plain data holder for a file entry: name, label, remote path, size, modification time and a
 * mutable int state.
 */
package app.model;

public class FileRecord {

    public String name;
    /**
     * The constructor does not set it, so it stays 0 until setState is called.
     */
    public int state;
    public String label;
    public long modifiedAt;
    public String remotePath;
    public long size;

    public FileRecord(String name, String label, String remote, long size, long modifiedAt) {
        this.name = name;
        this.label = label;
        this.remotePath = remote;
        this.size = size;
        this.modifiedAt = modifiedAt;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public String getLabel() {
        return label;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public long getSize() {
        return size;
    }

    public void setState(int state) {
        this.state = state;
    }
}
