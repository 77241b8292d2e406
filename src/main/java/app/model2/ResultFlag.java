/*
 * Holds one mutable boolean, set by the constructor and exposed as a public field.
 */
package app.model2;

public class ResultFlag {

    public boolean enabled;

    public ResultFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
