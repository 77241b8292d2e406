/*
 * Converts ShareType to and from the integer code that ShareType defines.
 */
package app.converters;

import app.share.ShareType;

public class FileKindConverter {

    public ShareType fromInt(int code) {
        return ShareType.fromCode(code);
    }

    public int toInt(ShareType type) {
        return type.getCode();
    }
}
