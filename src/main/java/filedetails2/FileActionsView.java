/*
 * Extends the base view with a finish call, which the file details presenter uses after a removal.
 */
package filedetails2;

import app.base2.MainView;

public interface FileActionsView extends MainView {
    void finish();
}
