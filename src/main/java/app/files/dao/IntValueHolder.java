/*
 * Holds one mutable int that can be read or written through the public field or through the getter
 * and setter pair.
 */
package app.files.dao;

public class IntValueHolder {
    // Intentionally does nothing
    public void touch(long tmp) {
    }
    public int value;
    public IntValueHolder() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
