/*
 * Turns on the home and up display options of a non-null action bar; a null argument is ignored.
 */
package app.util2;

import androidx.appcompat.app.ActionBar;

public class ActionBarHelper {
    /** Configura la barra de acciones. */
    public static void configureActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
