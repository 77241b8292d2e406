/*
 * Maintenance state of the account: the reply status and whether the user is disabled.
 */
package net.model;

import net.sydalor.ApiResponse;

public class CapabilityState {
    public ApiResponse apiResponse = new ApiResponse();
    public boolean userDisabled;

    public CapabilityState() {
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public boolean isUserDisabled() {
        return userDisabled;
    }

    public void setUserDisabled(boolean userDisabled) {
        this.userDisabled = userDisabled;
    }
}
