/*
 * One row of the MultiShareFiles table: a file that belongs to a multi-file share.
 */
package app.db.model;

/**
 * Links one share, by ocShareRemoteId, to one file, by ocFileRemoteId; a share with several files
 * has one such row per file.
 */
public class MultiShareFile {
    public long ocShareRemoteId;
    public long ocFileRemoteId;
    /**
     * An int, unlike the long remote ids; the two-argument constructor leaves it 0.
     */
    public int id;

    public MultiShareFile() {
    }

    public MultiShareFile(long ocShareRemoteId, long ocFileRemoteId) {
        this.ocShareRemoteId = ocShareRemoteId;
        this.ocFileRemoteId = ocFileRemoteId;
    }

    public long getOcShareRemoteId() {
        return ocShareRemoteId;
    }

    public void setOcShareRemoteId(long ocShareRemoteId) {
        this.ocShareRemoteId = ocShareRemoteId;
    }

    public long getOcFileRemoteId() {
        return ocFileRemoteId;
    }

    public void setOcFileRemoteId(long ocFileRemoteId) {
        this.ocFileRemoteId = ocFileRemoteId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
