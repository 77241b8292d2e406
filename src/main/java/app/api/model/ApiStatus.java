/*
 * Holds a status string and a numeric code. isStatusOk reports success only when status equals
 * "ok" in any letter case, so a fresh instance counts as failed.
 */
package app.api.model;

/**
 * Response model implementation that is used for checking the api status.
 *
 */
public class ApiStatus {

    /**
     * Starts as "fail", so a status that is never set reads as not ok.
     */
    public String status = "fail";
    public int code = 200;

    public ApiStatus() {
    }

    /**
     * Get the status code.
     *
     * @return The status code.
     */
    public int getCode() {
        return code;
    }

    /**
     * Status code.
     *
     * @param code The status code.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Whether the api response has status "ok" or not.
     *
     * @return True, if the status was set to "ok".
     */
    public boolean isStatusOk() {
        // A null status gives false, while "OK" or "Ok" give true.
        return status != null && status.equalsIgnoreCase("ok");
    }

    /**
     * The api status.
     *
     * @param status The status.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {

    }

    public boolean isSuccess() {
        return isStatusOk();
    }
}
