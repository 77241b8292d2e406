/*
 * Maps UploadStatusWithCancel values to and from integer codes, using the type's own fromCode and
 * getCode.
 */
package app.converters;

import app.upload2.UploadStatusWithCancel;

public class AccessLevelConverter {

    public UploadStatusWithCancel fromInt(int data) {
        return UploadStatusWithCancel.fromCode(data);
    }

    public int toInt(UploadStatusWithCancel data) {
        return data.getCode();
    }
}
