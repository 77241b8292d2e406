/*
 * Lists the upload lifecycle states with integer codes 0 to 3 for storage.
 */
package app.upload2;

public enum UploadStatus {

    UPLOAD_IN_PROGRESS(0),
    UPLOAD_FAILED(1),
    UPLOAD_SUCCEEDED(2),
    UPLOAD_PENDING(3);

    public final int code;

    UploadStatus(int i) {
        this.code = i;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Any other code, for example 5, decodes to UPLOAD_PENDING.
     */
    public static UploadStatus fromCode(int status) {
        switch (status) {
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
}
