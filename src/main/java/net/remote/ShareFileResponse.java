/*
 * Reply listing the shares of one file.
 */
package net.remote;

import net.sydalor.ApiResponse;

/**
 * Both fields start as fresh objects, so a reply without status or data reads as empty values, not
 * null.
 */
public class ShareFileResponse {
    public ApiResponse response = new ApiResponse();
    public ShareListData data = new ShareListData();

    public ShareFileResponse() {
    }

    public ApiResponse getResponse() {
        return response;
    }

    public void setResponse(ApiResponse response) {
        this.response = response;
    }

    public ShareListData getData() {
        return data;
    }

    public void setData(ShareListData data) {
        this.data = data;
    }

    /**
     * getMeta and setMeta read and write the same field as getResponse and setResponse, so they
     * are two names for one status.
     */
    public ApiResponse getMeta() {
        return response;
    }

    public void setMeta(ApiResponse meta) {
        this.response = meta;
    }
}
