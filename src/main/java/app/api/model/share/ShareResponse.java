/*
 * Bundles an ApiStatus with lists of shares and errors. All three start non-null: a status of
 * "fail" and two empty lists. A response that is never filled therefore reads as failed with no
 * entries. Each setter replaces its field with whatever it gets, null included.
 */
package app.api.model.share;

import app.api.model.ApiStatus;

import java.util.ArrayList;
import java.util.List;

public class ShareResponse {

    public ApiStatus status = new ApiStatus();
    public List<ShareInfo> shares = new ArrayList<>();
    public List<ShareError> errors = new ArrayList<>();

    public ShareResponse() {
    }

    public List<ShareInfo> getShares() {
        return shares;
    }

    public List<ShareError> getErrors() {
        return errors;
    }

    public ApiStatus getStatus() {
        return status;
    }

    public void setShares(List<ShareInfo> shares) {
        this.shares = shares;
    }

    public void setErrors(List<ShareError> errors) {
        this.errors = errors;
    }

    public void setStatus(ApiStatus status) {
        this.status = status;
    }

    public ApiStatus getMeta() {
        return status;
    }

    public void setMeta(ApiStatus meta) {
        this.status = meta;
    }

    public List<ShareInfo> getData() {
        return shares;
    }

    public List<ShareError> getFailEntity() {
        return errors;
    }
}
