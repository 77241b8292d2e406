/*
 * Plain holder pairing an int group id with a long file id, both kept in public fields.
 */
package app.db.dao;

public class FilePosition {

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int groupId;

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long fileId;
}
