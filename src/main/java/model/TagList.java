/*
 * Holds a raw tag list that starts empty and can be replaced.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class TagList {
    public List tags = new ArrayList<>();

    public List getTags() { return tags; }
    public void setTags(List tags) { this.tags = tags; }
}
