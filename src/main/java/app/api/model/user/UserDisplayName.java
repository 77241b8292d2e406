/*
 * Mutable holder for one display name string, which stays null until setDisplayName is called.
 */
package app.api.model.user;

public class UserDisplayName {

    public String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
