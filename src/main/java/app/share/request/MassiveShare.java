/*
 * Body of a multi-file share: its name, the ids of the files, the share type and permissions.
 */
package app.share.request;

import app.share.ShareType;

import java.util.ArrayList;
import java.util.List;

public class MassiveShare {
    public String name;
    public List<String> fileIds = new ArrayList<>();
    public int shareType;
    public int permissions;

    public MassiveShare() {
    }

    /** A multi-file share link named name over the files: read-only, as links are. */
    public MassiveShare(String name, List<String> fileIds) {
        this.name = name;
        this.fileIds = fileIds;
        this.shareType = ShareType.MULTI_SHARE.getValue();
        this.permissions = 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getFileIds() {
        return fileIds;
    }

    public void setFileIds(List<String> fileIds) {
        this.fileIds = fileIds;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getPermissions() {
        return permissions;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }
}
