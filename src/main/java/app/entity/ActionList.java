/*
 * Holds a mutable list of Action objects, created empty and returned directly by getActions.
 */
package app.entity;

import java.util.ArrayList;
import java.util.List;

public class ActionList {
    public List<Action> actions = new ArrayList();

    public List<Action> getActions() {
        return this.actions;
    }
}
