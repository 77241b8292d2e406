/*
 * Holds an item's version, size, modification time, title, name and status as public fields with
 * plain getters and setters.
 */
package app.data.response;

public class ResponseItem {
    /**
     * Version starts at 1, and title and name start as empty strings, so the getters don't return
     * null before any setter runs.
     */
    public int version = 1;
    public long fileSize;
    public long modifiedTime;
    public String title = "";
    public String name = "";

    public int status;

    public long getFileSize() {
        return fileSize;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
