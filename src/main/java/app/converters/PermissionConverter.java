/*
 * Converts ChangeBehavior to and from an integer, using ChangeBehavior's own fromValue and
 * getValue.
 */
package app.converters;

import app.prefs2.ChangeBehavior;

public class PermissionConverter{
    public ChangeBehavior fromInt(int code) {
        return ChangeBehavior.fromValue(code);
    }
    public int toInt(ChangeBehavior permission) {
        return permission.getValue();
    }
}
