/*
 * The shares of one file with its owner.
 */
package net.remote;

import java.util.ArrayList;
import java.util.List;

public class ShareListData {
    /**
     * Raw list, so each entry comes back as Object. It starts empty, while both owner fields stay
     * null until they are set.
     */
    public List shares = new ArrayList();
    public String ownerEmail;
    public String ownerId;

    public ShareListData() {
    }

    public List getShares() {
        return shares;
    }

    public void setShares(List shares) {
        this.shares = shares;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
