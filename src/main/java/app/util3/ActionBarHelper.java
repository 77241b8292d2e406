/*
 * Turns on both the home icon and the up arrow of an action bar, and does nothing for null.
 */
package app.util3;

public abstract class ActionBarHelper {
    public static void enableHomeButton(androidx.appcompat.app.ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
