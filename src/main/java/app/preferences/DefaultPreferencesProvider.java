/*
 * Exposes SharedPreferences by unwrapping the preferences object held by the inherited manager,
 * which the base presenter receives from the constructor's data access.
 */
package app.preferences;

import android.content.SharedPreferences;

import app.base2.BaseFilesPresenter;
import app.repository.FileDataAccess;

public final class DefaultPreferencesProvider extends BaseFilesPresenter implements PreferencesProvider {

    public DefaultPreferencesProvider(FileDataAccess dataManager) {
        super(dataManager);
    }

    @Override
    public SharedPreferences getPreferences3() {
        return manager.getPreferences().getPreferences();
    }
}
