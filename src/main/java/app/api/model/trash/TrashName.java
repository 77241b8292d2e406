/*
 * Mutable holder for one name string, null until setName is called.
 */
package app.api.model.trash;

public class TrashName {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
