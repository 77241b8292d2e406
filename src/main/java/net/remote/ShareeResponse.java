/*
 * Reply of a sharee search.
 */
package net.remote;

import java.util.ArrayList;
import java.util.List;
import net.sydalor.ApiResponse;

public class ShareeResponse {
    /**
     * Starts as a fresh empty status rather than null.
     */
    public ApiResponse response = new ApiResponse();
    /**
     * Raw list that starts empty, so its entries come back as Object; the setter can replace it
     * with any list, null included.
     */
    public List shares = new ArrayList();

    public ShareeResponse() {
    }

    public ApiResponse getResponse() {
        return response;
    }

    public void setResponse(ApiResponse response) {
        this.response = response;
    }

    public List getShares() {
        return shares;
    }

    public void setShares(List shares) {
        this.shares = shares;
    }
}
