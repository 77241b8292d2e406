/*
 * Pairs a title with a list of RichElement parts; the list is created empty and returned directly,
 * and has no setter.
 */
package app.entity.item;

import java.util.ArrayList;
import java.util.List;

public class RichSubject {
    public List<RichElement> elements = new ArrayList();
    public String title;

    public List<RichElement> getElements() {
        return this.elements;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }
}
