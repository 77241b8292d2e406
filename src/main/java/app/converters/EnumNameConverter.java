/*
 * Converts an ActionType to its toString text and turns a name back into one through
 * ActionType.valueOf.
 */
package app.converters;

import app.entity.ActionType;

public class EnumNameConverter {
    public String toName(ActionType enumState) {
        return enumState.toString();
    }
    public ActionType fromName(String enumState) {
        return ActionType.valueOf(enumState);
    }
}
