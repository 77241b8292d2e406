/*
 * Pairs an ApiStatus with one ShareInfo through getShare and setShare, and both fields are null
 * until set.
 */
package app.api.model.share;

import app.api.model.ApiStatus;

public class ShareResult {

    public ApiStatus status;
    public ShareInfo shareInfo;

    public ShareResult() {
    }

    public ShareInfo getShare() {
        return shareInfo;
    }

    public ApiStatus getStatus() {
        return status;
    }

    public void setShare(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setStatus(ApiStatus status) {
        this.status = status;
    }
}
