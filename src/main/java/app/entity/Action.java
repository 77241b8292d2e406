/*
 * Describes one action with strings for label, value, unit, kind and description, plus a boxed
 * Integer index, all exposed through plain getters and setters.
 */
package app.entity;

public class Action {
    public String description;
    /**
     * Boxed Integer, so it is null when never set, unlike a primitive int; unboxing the result of
     * getIndex() in that case throws a NullPointerException.
     */
    public Integer index;
    public String kind;
    public String label;
    public String unit;
    public String value;

    public String getLabel() {
        return this.label;
    }

    public Integer getIndex() {
        return this.index;
    }

    public String getValue() {
        return this.value;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getKind() {
        return this.kind;
    }

    public String getDescription() {
        return this.description;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setIndex(Integer value) {
        this.index = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUnit(String value) {
        this.unit = value;
    }

    public void setKind(String value) {
        this.kind = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }
}
