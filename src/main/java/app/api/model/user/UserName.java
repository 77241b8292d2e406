/*
 * Mutable holder for a single name string, null until set.
 */
package app.api.model.user;

public class UserName {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
