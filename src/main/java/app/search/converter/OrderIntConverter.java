/*
 * Maps UploadStatus to and from an int by delegating to UploadStatus.fromValue and getValue.
 */
package app.search.converter;

import app.upload.queue.UploadStatus;

public class OrderIntConverter
{
    public UploadStatus fromInt(int value)
    {
        return UploadStatus.fromValue(value);
    }

    public int toInt(UploadStatus permission)
    {
        return permission.getValue();
    }
}
