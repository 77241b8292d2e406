/*
 * Repeats BasicConfig's two getters and adds shared preferences, a cookie preferences name and
 * login credentials.
 */
package app.network;

import android.content.SharedPreferences;

public interface NetworkConfig {
    String getBaseUrl();

    String getUserAgent();

    SharedPreferences getPreferences();

    String getCookiePrefsName();

    String getUsername();

    String getPassword();

    boolean hasCredentials();
}
