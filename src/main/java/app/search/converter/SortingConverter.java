/*
 * Maps ChangeBehavior to and from an int by delegating to ChangeBehavior.fromValue and getValue.
 */
package app.search.converter;

import app.prefs2.ChangeBehavior;

public class SortingConverter
{
    public ChangeBehavior fromInt(int value)
    {
        return ChangeBehavior.fromValue(value);
    }

    public int toInt(ChangeBehavior permission)
    {
        return permission.getValue();
    }
}
