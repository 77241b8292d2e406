package app.model;

import com.brivivel.android.data.db.room.model.OCFile;

/**
 * A file of a share list together with the time its share expires (milliseconds), for the rows
 * that mark expiring shares.
 */
public class FileWithExpiration {

    public final OCFile file;
    public final long expirationTime;

    public FileWithExpiration(OCFile file, long expirationTime) {
        this.file = file;
        this.expirationTime = expirationTime;
    }

    public OCFile getFile() {
        return file;
    }

    public long getExpirationTime() {
        return expirationTime;
    }
}
