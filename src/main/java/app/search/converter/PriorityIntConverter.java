/*
 * Maps SharePermission to and from an int through its fromValue and getValue; a null passed to
 * toInt throws NullPointerException.
 */
package app.search.converter;

import app.upload.queue.SharePermission;

public class PriorityIntConverter
{
    public SharePermission fromInt(int value)
    {
        return SharePermission.fromValue(value);
    }

    public int toInt(SharePermission permission)
    {
        return permission.getValue();
    }
}
