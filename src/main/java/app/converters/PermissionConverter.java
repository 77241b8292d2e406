package app.converters;

import preferences.Permission;

/**
 * Maps Permission to and from its integer code; toInt throws on null.
 */
public class PermissionConverter{
    public Permission fromInt(int code) {
        return Permission.fromCode(code);
    }
    public int toInt(Permission permission) {
        return permission.getCode();
    }
}
