/*
 * Holds the display fields of one share: an id, a link, a name, a description, an enabled flag and
 * a permissions value of type a. The CachedFile constructor copies the file id and permissions,
 * then picks link and name through assignLinkFields. Equality and hashing use only name and link.
 */
package app.sharing.model;

import app.search.model.CachedFile;
import app.share.ShareType;

import java.util.Objects;

public class ShareInfo {
    public long shareId;
    public String name = "";
    public String description = "";
    public String link;
    public boolean enabled;
    public ShareType type;

    public ShareInfo(int id, int remoteId, String link, boolean enabled, String note, ShareType type) {
        this.shareId = id;
        this.link = link;
        this.enabled = enabled;
        this.description = note;
        this.type = type;
    }

    public ShareInfo(final CachedFile share) {
        this.shareId = share.getFileId();
        this.type = share.getPermissions();

        assignLinkFields(share);
    }

    public String getDescription() {
        return description;
    }

    public long getShareId() {
        return shareId;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public ShareType getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final void assignLinkFields(final CachedFile share) {
        // A non-empty storage path becomes the link and the file name becomes the name. Otherwise
        // the file name becomes the link and name keeps its earlier value. For example, a null
        // path with file name "doc" gives link "doc" and leaves name unchanged.
        if (share.getStoragePath() != null && !share.getStoragePath().isEmpty()) {
            link = share.getStoragePath();
            name = share.getFileName();
        } else {
            link = share.getFileName();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ShareInfo.class != o.getClass()) {
            return false;
        }
        ShareInfo shareInfo = (ShareInfo) o;
        return name.equals(shareInfo.name) &&
                getLink().equals(shareInfo.getLink());
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, getLink());
    }
}
