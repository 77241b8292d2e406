/*
 * One row of the Recent table: a file id and the index of the group it is listed in.
 */
package app.db.model;

public class RecentEntry {
    public int idGroup;
    public long remoteId;

    public RecentEntry() {
    }

    public RecentEntry(int idGroup, long remoteId) {
        this.idGroup = idGroup;
        this.remoteId = remoteId;
    }

    public int getIdGroup() {
        return idGroup;
    }

    public void setIdGroup(int idGroup) {
        this.idGroup = idGroup;
    }

    public long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(long remoteId) {
        this.remoteId = remoteId;
    }
}
