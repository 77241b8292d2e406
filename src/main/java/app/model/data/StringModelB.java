/*
 * Plain holder of one string value, null until setValue is called.
 */
package app.model.data;

public class StringModelB {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
