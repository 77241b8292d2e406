/*
 * Holds the status, code and message of an API reply.
 */
package net.sydalor;

/**
 * API JSON response model holding status, code and message.
 */

public class ApiResponse {
    public String status;
    public int code;
    public String message;

    /**
     * With these defaults, an unset response fails isSuccess while getCode still returns 200.
     */
    public ApiResponse() {
        status = "fail";
        code = 200;
        message = "fail";
    }
    public int getCode() {
        return code;
    }
    /**
     * Success needs a non-null status equal to "ok" in any letter case; code is never checked.
     */
    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("ok");
    }

    public void setCode(final int code) {
        this.code = code;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

}
