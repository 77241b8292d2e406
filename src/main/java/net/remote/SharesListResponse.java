/*
 * Reply listing shares.
 */
package net.remote;

import java.util.ArrayList;
import java.util.List;
import net.sydalor.ApiResponse;

public class SharesListResponse {
    public ApiResponse response = new ApiResponse();
    /**
     * Raw list that starts empty, so its entries come back as Object.
     */
    public List files = new ArrayList();

    public SharesListResponse() {
    }

    public ApiResponse getResponse() {
        return response;
    }

    public void setResponse(ApiResponse response) {
        this.response = response;
    }

    public List getFiles() {
        return files;
    }

    public void setFiles(List files) {
        this.files = files;
    }

    /**
     * Returns the very list that getFiles returns, not a copy, so both getters always see the same
     * entries.
     */
    public List getShares() {
        return files;
    }
}
