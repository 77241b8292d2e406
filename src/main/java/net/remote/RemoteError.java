/*
 * A share that could not be created: message, code and the e-mails it failed for.
 */
package net.remote;

import java.util.ArrayList;
import java.util.List;

public class RemoteError {
    public String message;
    public int code;
    /**
     * Starts as an empty list, but the three-argument constructor and setEmails replace it with
     * whatever list they are given, null included.
     */
    public List<String> emails = new ArrayList<>();

    public RemoteError() {
    }

    /**
     * Keeps the given list object itself, so later changes to the caller's list show up in
     * getEmails.
     */
    public RemoteError(String message, int code, List<String> emails) {
        this.message = message;
        this.code = code;
        this.emails = emails;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }
}
