/*
 * Upload states with stable int codes for storage. Their order and the default used when decoding
 * must stay in step with stored rows.
 */
package app.upload.queue;

public enum UploadStatus {
    UPLOAD_IN_PROGRESS(0), UPLOAD_FAILED(1), UPLOAD_SUCCEEDED(2), UPLOAD_PENDING(3);

    public final int value;

    UploadStatus(int value) {
        this.value = value;
    }

    /**
     * Any unknown code, for example 7, decodes as UPLOAD_PENDING.
     */
    public static UploadStatus fromValue(int value) {
        switch (value) {
            case 0:
                return UPLOAD_IN_PROGRESS;
            case 1:
                return UPLOAD_FAILED;
            case 2:
                return UPLOAD_SUCCEEDED;
            default:
                return UPLOAD_PENDING;
        }
    }

    public int getValue() {
        return value;
    }
}
