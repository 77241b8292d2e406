/*
 * One page of own shares: the shared files, further entries and the multi-file shares.
 */
package app.search;

import java.util.ArrayList;
import java.util.List;

public class SharesPage {
    /**
     * Raw List, so elements are read back as Object.
     */
    public List files;
    public List others;
    public List shares;

    /**
     * Leaves all three lists null until a setter or a direct field write fills them.
     */
    public SharesPage() {
    }

    /**
     * Stores the three references as given, without copying, so later changes to a passed list
     * show through the getters.
     */
    public SharesPage(List files, List others, List shares) {
        this.files = files;
        this.others = others;
        this.shares = shares;
    }

    public List getFiles() {
        return files;
    }

    public void setFiles(List files) {
        this.files = files;
    }

    public List getOthers() {
        return others;
    }

    public void setOthers(List others) {
        this.others = others;
    }

    public List getShares() {
        return shares;
    }

    public void setShares(List shares) {
        this.shares = shares;
    }
}
