/*
 * Holds one mutable text value with a plain getter and setter.
 */
package model;

public class Caption {
    public String text;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
