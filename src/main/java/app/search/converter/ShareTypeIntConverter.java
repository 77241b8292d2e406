/*
 * Maps ShareType to and from an int by delegating to ShareType.fromValue and getValue.
 */
package app.search.converter;

import app.share.ShareType;

public class ShareTypeIntConverter
{
    public ShareType fromInt(int value)
    {
        return ShareType.fromValue(value);
    }

    public int toInt(ShareType permission)
    {
        return permission.getValue();
    }
}
