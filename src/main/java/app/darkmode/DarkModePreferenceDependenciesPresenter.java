/*
 * Reads and writes the stored dark-mode value through the upload repository of the injected
 * FileDataAccess. Each write also sets AppCompat's default night mode, so the stored choice and
 * the applied mode change together.
 */
package app.darkmode;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import app.base2.BaseFilesPresenter;
import app.repository.FileDataAccess;

/**
 * Keeps the dark-mode choice of the app in the preferences (PrefsStore.systemDarkMode, a
 * Configuration.UI_MODE_NIGHT_* value) and applies it.
 */
public final class DarkModePreferenceDependenciesPresenter extends BaseFilesPresenter {

    public DarkModePreferenceDependenciesPresenter(FileDataAccess manager) {
        super(manager);
    }

    public int getDarkMode() {
        return manager.getUploadRepository().getSystemDarkMode();
    }

    /**
     * Only UI_MODE_NIGHT_YES and UI_MODE_NIGHT_NO map to a fixed mode; any other value, such as
     * UI_MODE_NIGHT_UNDEFINED, is stored as given but applied as follow-system.
     */
    public void setDarkMode(int uiModeNight) {
        manager.getUploadRepository().setSystemDarkMode(uiModeNight);
        if (uiModeNight == Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (uiModeNight == Configuration.UI_MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
