/*
 * Maps UploadStatus to and from an int through its fromValue and getValue; a null passed to
 * toInt throws NullPointerException.
 */
package app.search.converter;

import app.upload.queue.UploadStatus;

public class PriorityIntConverter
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
