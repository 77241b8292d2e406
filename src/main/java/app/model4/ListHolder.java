/*
 * Mutable holder for one raw, untyped List, exposed both directly and through accessors.
 */
package app.model4;

import java.util.List;

public class ListHolder {

  public List items;

  public List getItems() {
    return items;
  }

  public void setItems(List items) {
    this.items = items;
  }
}
