/*
 * Mutable holder for one entry: a name, its ShareType and a selection flag. The no-argument
 * constructor leaves name and shareType null and selected false.
 */
package app.sharing;

import app.share.ShareType;

public class ShareeItem {

    public String name;
    public ShareType shareType;
    public boolean selected;

    public ShareeItem() {
    }

    public ShareeItem(String name, ShareType shareType, boolean selected) {
        this.name = name;
        this.shareType = shareType;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public boolean isSelected() {
        return selected;
    }
}
