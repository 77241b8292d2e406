/*
 * Reply carrying one share and the reply status.
 */
package net.remote;

import net.sydalor.ApiResponse;

public class ShareResponse {
    /**
     * The status starts as an empty object, but share stays null until set, so getShare gives null
     * for a reply that carries no share.
     */
    public ApiResponse meta = new ApiResponse();
    public RemoteShare share;

    public ShareResponse() {
    }

    public ApiResponse getMeta() {
        return meta;
    }

    public void setMeta(ApiResponse meta) {
        this.meta = meta;
    }

    public RemoteShare getShare() {
        return share;
    }

    public void setShare(RemoteShare share) {
        this.share = share;
    }
}
