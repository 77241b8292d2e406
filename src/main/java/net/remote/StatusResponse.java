/*
 * A reply of which only the OCS status matters.
 */
package net.remote;

import net.sydalor.ApiResponse;

public class StatusResponse {
    public ApiResponse response = new ApiResponse();

    public StatusResponse() {
    }

    public ApiResponse getResponse() {
        return response;
    }

    public void setResponse(ApiResponse response) {
        this.response = response;
    }

    public ApiResponse getMeta() {
        return response;
    }
}
