/*
 * Converts UploadStatus to and from the integer code that UploadStatus defines.
 */
package app.converters;

import app.upload2.UploadStatus;

public class VisibilityConverter {

    public UploadStatus fromInt(int state) {
        return UploadStatus.fromCode(state);
    }

    public int toInt(UploadStatus state) {
        return state.getCode();
    }
}
