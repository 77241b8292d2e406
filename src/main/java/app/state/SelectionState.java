/*
 * Holds a selected index, which starts at -1, and an item list, both behind plain accessors.
 * hashCode returns the class's hash, which matches equals, so every instance falls into the same
 * hash bucket.
 */
package app.state;

import java.util.ArrayList;
import java.util.List;

public class SelectionState {
    public int selectedIndex = -1;
    public List items = new ArrayList();

    public int getSelectedIndex() {return selectedIndex;}
    public List getItems() { return items; }
    public void setSelectedIndex(int index){ selectedIndex = index;}

    public void setItems(List items) {
        this.items = items;
    }

    // Any two instances of the same class compare equal


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            return getClass() == obj.getClass();
        }
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();



    }
}
