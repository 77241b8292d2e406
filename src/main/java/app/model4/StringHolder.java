/*
 * Mutable holder for a single String, which stays null until setText is called.
 */
package app.model4;

public class StringHolder {

  public String text;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
