/*
 * Reply listing possible share recipients.
 */
package net.remote;

import java.util.ArrayList;
import java.util.List;
import net.sydalor.ApiResponse;

public class RecipientsResponse {
    /**
     * Both fields start non-null, an empty ApiResponse and an empty list, so a reply that lacks
     * either part still gives objects to read.
     */
    public ApiResponse response = new ApiResponse();
    public List<Recipient> recipients = new ArrayList<>();

    public RecipientsResponse() {
    }

    public ApiResponse getResponse() {
        return response;
    }

    public void setResponse(ApiResponse response) {
        this.response = response;
    }

    public List<Recipient> getRecipients() {
        return recipients;
    }

    public void setRecipients(List<Recipient> recipients) {
        this.recipients = recipients;
    }
}
