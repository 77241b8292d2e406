/*
 * Gson maps "error_message" and "email_error" into a message and a list of email error strings,
 * and both default to empty rather than null.
 */
package app.api.model.share;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShareError {

    @SerializedName("error_message")
    public String errorMessage = "";
    @SerializedName("email_error")
    public List<String> emailErrors = new ArrayList<>();

    public ShareError() {
    }

    /**
     * Stores message and emails exactly as given, so null arguments leave these fields null.
     */
    public ShareError(String message, int code, List<String> emails) {
        this.errorMessage = message;
        this.emailErrors = emails;
    }

    public List<String> getEmailErrors() {

        return emailErrors;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<String> getEmailErrorList() {
        return emailErrors;
    }

    public String getMessage() {
        return errorMessage;
    }
}
