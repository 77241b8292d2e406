/*
 * Reply of a share creation: status, the shares made and the failed entities.
 */
package net.remote;

import java.util.ArrayList;
import java.util.List;
import net.sydalor.ApiResponse;

/**
 * Plain holder for the JSON reply. Every field starts non-null, as an empty status object and two
 * empty lists, so a reply that leaves out a part reads as empty rather than null unless a setter
 * stores null.
 */
public class ShareCreateResponse {
    public ApiResponse apiResponse = new ApiResponse();
    public List<RemoteShare> shareEntities = new ArrayList<>();
    public List<RemoteError> failEntities = new ArrayList<>();

    public ShareCreateResponse() {
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public List<RemoteShare> getShareEntities() {
        return shareEntities;
    }

    public void setShareEntities(List<RemoteShare> shareEntities) {
        this.shareEntities = shareEntities;
    }

    public List<RemoteError> getFailEntities() {
        return failEntities;
    }

    public void setFailEntities(List<RemoteError> failEntities) {
        this.failEntities = failEntities;
    }

    /**
     * Returns the same list as getShareEntities. In the same way, getMeta and getErrors hand out
     * the status and failure fields under other names, so a change made through one name shows
     * through the other.
     */
    public List<RemoteShare> getShares() {
        return shareEntities;
    }

    public ApiResponse getMeta() {
        return apiResponse;
    }

    public List<RemoteError> getErrors() {
        return failEntities;
    }
}
