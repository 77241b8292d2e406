package app.screens.preferences.state;

import app.files.preview.ThumbnailSet;

/**
 * What the settings screen shows besides the auto-upload switches: the account's external links
 * (help, legal, plans) and whether the screen lock by biometrics is on.
 */
public class PreferencesState {

    public final ThumbnailSet settings;
    public final boolean biometricEnabled;

    public PreferencesState(ThumbnailSet settings, boolean biometricEnabled) {
        this.settings = settings;
        this.biometricEnabled = biometricEnabled;
    }

    public ThumbnailSet getSettings() {
        return settings;
    }

    public boolean getBiometricEnabled() {
        return biometricEnabled;
    }
}
