/*
 * Wraps one ApiStatus, which stays null until setStatus is called, unlike in ShareResponse.
 */
package app.api.model.share;

import app.api.model.ApiStatus;

public class StatusHolder {

    public ApiStatus status;

    public ApiStatus getStatus() {
        return status;
    }

    public void setStatus(ApiStatus status) {
        this.status = status;
    }
}
