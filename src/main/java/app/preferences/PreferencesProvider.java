/*
 * Contract for handing out a SharedPreferences instance, extending the view-model contract.
 */
package app.preferences;

import android.content.SharedPreferences;

import app.base2.ViewModelContract;

public interface PreferencesProvider extends ViewModelContract {
    public SharedPreferences getPreferences3();
}
