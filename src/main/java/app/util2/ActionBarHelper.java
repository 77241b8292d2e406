/*
 * Calls v(true) and u(true) on a non-null action bar; a null argument is ignored.
 */
package app.util2;

import e.b.k.a;

public class ActionBarHelper {
    /** Configura la barra de acciones. */
    public static void configureActionBar(a actionBar) {
        if (actionBar != null) {
            actionBar.v(true);
            actionBar.u(true);
        }
    }
}
