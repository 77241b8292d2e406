/*
 * Carries the outcome of one operation: a success flag, a message that defaults to the empty
 * string, and an optional TrashFile detail, all set through plain setters.
 */
package app.result;

import app.api.model.trash.TrashFile;

public class OperationResult {
    public String message = "";
    public TrashFile detail;
    /**
     * Defaults to false, so a result reports failure until setSuccess(true) is called.
     */
    public boolean success;

    public OperationResult() {
        // The exception is created but never thrown or stored
        new Exception("Unknown exception");
    }

    public String getMessage() {
        return this.message;
    }

    public TrashFile getDetail() {
        return this.detail;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public void setDetail(TrashFile value) {
        this.detail = value;
    }

    public void setSuccess(boolean value) {
        this.success = value;
    }
}
