/*
 * Recent files of the user, grouped, with the reply status.
 */
package net.model;

import java.util.ArrayList;
import java.util.List;
import net.sydalor.ApiResponse;

public class RecentFilesResponse {
    /**
     * Starts as a fresh ApiResponse, so getApiResponse is non-null until null is passed to the
     * setter.
     */
    public ApiResponse apiResponse = new ApiResponse();
    /**
     * A raw list, so the element type is not fixed here and readers cast each group they take out.
     */
    public List groups = new ArrayList();

    public RecentFilesResponse() {
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public List getGroups() {
        return groups;
    }

    public void setGroups(List groups) {
        this.groups = groups;
    }
}
