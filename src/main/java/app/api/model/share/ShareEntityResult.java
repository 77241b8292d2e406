/*
 * Pairs an ApiStatus with a ShareEntityInfo. Both start null, and getEntityInfo and setEntityInfo
 * read and write the shareEntityInfo field.
 */
package app.api.model.share;

import app.api.model.ApiStatus;

public class ShareEntityResult {

    public ApiStatus status;
    public ShareEntityInfo shareEntityInfo;

    public ShareEntityResult() {
    }

    public ShareEntityInfo getEntityInfo() {
        return shareEntityInfo;
    }

    public ApiStatus getStatus() {
        return status;
    }

    public void setEntityInfo(ShareEntityInfo shareEntityInfo) {
        this.shareEntityInfo = shareEntityInfo;
    }

    public void setStatus(ApiStatus status) {
        this.status = status;
    }
}
