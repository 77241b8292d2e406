/*
 * Screen side of settings: receives the loaded ItemState for display.
 */
package app.settings;

import app.base2.MainView;
import app.selection.ItemState;

public interface SettingsView extends MainView {
    void showResult(ItemState result);
}
