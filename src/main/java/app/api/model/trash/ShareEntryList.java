/*
 * Wraps a list of ShareInfo shares that starts empty, and getShares returns that same list.
 */
package app.api.model.trash;

import app.api.model.share.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareEntryList {

    public List<ShareInfo> shares = new ArrayList<>();

    public ShareEntryList() {
    }

    public List<ShareInfo> getShares() {
        return shares;
    }
}
