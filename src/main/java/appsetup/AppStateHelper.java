/*
 * Replaces the preferences held by the given application object with the supplied data-access
 * object.
 */
package appsetup;

import com.brivivel.android.MainApp;

import app.repository.FileDataAccess;

public abstract class AppStateHelper {
    public static void setState(MainApp ownCloudApplication, FileDataAccess newPrefs) {
        ownCloudApplication.preferences = newPrefs;
    }
}
