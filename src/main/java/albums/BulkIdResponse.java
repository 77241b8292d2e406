/*
 * Reply of removing files from an album: the ids removed and the ids that failed.
 */
package albums;

import java.util.ArrayList;
import java.util.List;
import net.sydalor.ApiResponse;

public class BulkIdResponse {
    public ApiResponse apiResponse = new ApiResponse();
    /**
     * Both lists start empty and mutable and hold boxed Long values. Nothing here keeps an id out
     * of both lists at once or ties either list to the status in apiResponse.
     */
    public List<Long> successIds = new ArrayList<>();
    public List<Long> failedIds = new ArrayList<>();

    public BulkIdResponse() {
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public List<Long> getSuccessIds() {
        return successIds;
    }

    /**
     * Stores the list itself rather than a copy, so later changes by the caller show through; null
     * is accepted.
     */
    public void setSuccessIds(List<Long> successIds) {
        this.successIds = successIds;
    }

    public List<Long> getFailedIds() {
        return failedIds;
    }

    public void setFailedIds(List<Long> failedIds) {
        this.failedIds = failedIds;
    }
}
