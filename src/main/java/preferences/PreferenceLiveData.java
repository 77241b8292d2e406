package preferences;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

/**
 * Values of a SharedPreferences file as LiveData: each one holds the stored value while it is
 * observed and follows every change of its key.
 */
public class PreferenceLiveData {

    public final SharedPreferences preferences;

    public PreferenceLiveData(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public LiveData<Boolean> getBoolean(final String key, final boolean defaultValue) {
        return new LiveData<Boolean>() {
            final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, changedKey) -> {
                if (key.equals(changedKey)) {
                    setValue(prefs.getBoolean(key, defaultValue));
                }
            };

            @Override
            protected void onActive() {
                setValue(preferences.getBoolean(key, defaultValue));
                preferences.registerOnSharedPreferenceChangeListener(listener);
            }

            @Override
            protected void onInactive() {
                preferences.unregisterOnSharedPreferenceChangeListener(listener);
            }
        };
    }
}
