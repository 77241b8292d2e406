/*
 * Maps the pendingfile status (UploadStatusWithCancel: 0 pending, 1 uploading, 2 failed) to and
 * from an int through its fromCode and getCode; a null passed to toInt throws NullPointerException.
 */
package app.search.converter;

import app.upload2.UploadStatusWithCancel;

public class PriorityIntConverter
{
    public UploadStatusWithCancel fromInt(int value)
    {
        return UploadStatusWithCancel.fromCode(value);
    }

    public int toInt(UploadStatusWithCancel permission)
    {
        return permission.getCode();
    }
}
