/*
 * Maps UploadOptions.LocalBehavior to and from an int by delegating both directions to the enum's
 * own fromValue and getValue.
 */
package app.search.converter;

import app.upload.queue.UploadOptions;

public class ModeIntConverter
{
    public UploadOptions.LocalBehavior fromInt(int value)
    {
        return UploadOptions.LocalBehavior.fromValue(value);
    }

    public int toInt(UploadOptions.LocalBehavior permission)
    {
        return permission.getValue();
    }
}
