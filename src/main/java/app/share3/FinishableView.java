/*
 * A main view that can also be told to finish itself.
 */
package app.share3;

import app.base2.MainView;

public interface FinishableView extends MainView {
    public void finish();
}
