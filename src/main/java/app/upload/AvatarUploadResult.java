/*
 * Outcome of a single upload: whether it succeeded and the error message when not.
 */
package app.upload;

public class AvatarUploadResult {
    public boolean success;
    public String message = "";

    public AvatarUploadResult() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
