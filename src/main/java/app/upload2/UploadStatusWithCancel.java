/*
 * Lists the upload states plus cancellation, numbered differently from UploadStatus. Here pending
 * is 0 and in progress is 1, so codes from one enum cannot be decoded with the other.
 */
package app.upload2;

public enum UploadStatusWithCancel {

    UPLOAD_IN_PROGRESS(1),
    UPLOAD_FAILED(2),
    UPLOAD_SUCCEEDED(3),
    UPLOAD_PENDING(0),
    UPLOAD_CANCEL(4);

    public final int code;

    UploadStatusWithCancel(int i) {
        this.code = i;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Codes outside 0 to 4 return null, so callers must handle a missing status.
     */
    public static UploadStatusWithCancel fromCode(int status) {
        switch (status) {
            case 0:
                return UPLOAD_PENDING;
            case 1:
                return UPLOAD_IN_PROGRESS;
            case 2:
                return UPLOAD_FAILED;
            case 3:
                return UPLOAD_SUCCEEDED;
            case 4:
                return UPLOAD_CANCEL;
            default:
                return null;
        }
    }
}
