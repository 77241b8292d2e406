/*
 * Enumerates four action kinds: LINK, SETTINGS, QUOTA and UNKNOWN.
 */
package app.entity;

public enum ActionType {
    LINK,
    SETTINGS,
    QUOTA,
    UNKNOWN;

    private ActionType() {
    }
}
