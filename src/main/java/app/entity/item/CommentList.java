/*
 * Holds a mutable list of Comment objects, created empty and returned directly by getComments.
 */
package app.entity.item;

import java.util.ArrayList;
import java.util.List;

public class CommentList {
    public List<Comment> comments = new ArrayList();

    public List<Comment> getComments() {
        return this.comments;
    }
}
