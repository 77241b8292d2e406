/*
 * Converts ActionType to and from text; fromText throws IllegalArgumentException unless the text
 * exactly matches a constant name.
 */
package app.search.converter;

import app.entity.ActionType;

public class EnumStringConverter
{
    public String toText(ActionType currentStatus)
    {
        return currentStatus.toString();
    }

    public ActionType fromText(String text)
    {
        return ActionType.valueOf(text);
    }
}
