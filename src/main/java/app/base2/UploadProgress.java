package app.base2;

import java.util.List;

/**
 * State of the pending uploads for the upload card of a list screen: the files still waiting,
 * how many of the batch are done or under way (count) and the size of the batch (total).
 */
public class UploadProgress {
    public final List files;
    public final int count;
    public final int total;

    public UploadProgress(List files, int count, int total) {
        this.files = files;
        this.count = count;
        this.total = total;
    }

    public List getFiles() {
        return files;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }
}
