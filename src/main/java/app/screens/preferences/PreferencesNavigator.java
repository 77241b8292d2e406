package app.screens.preferences;

import app.screens.preferences.state.PreferencesState;
import app.sync.flags.SyncFlags;
import app.ui.mvvm.BottomSheetView;

/**
 * What the settings view model asks of its screen.
 */
public interface PreferencesNavigator extends BottomSheetView {

    /** Builds the screen's views; called when the view model attaches the screen. */
    void attachView();

    void showPreferences(PreferencesState state);

    /** active = auto-upload on; visible = only on Wi-Fi; locked = also roaming; dirty = screenshots. */
    void showAutoUploadSettings(SyncFlags flags);

    void updateScreenshotsDescription();

    void openFolderSync(boolean isLaunching);
}
