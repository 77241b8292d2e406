/*
 * Supplies the server address, User-Agent, credentials, auth switch and cookie preferences to the
 * HTTP clients.
 */
package app.network;

import android.content.SharedPreferences;

public interface AppConfig {
    String getBaseUrl();
    String getUserAgent();
    String getUsername();
    String getPassword();
    boolean isAuthEnabled();
    SharedPreferences getPreferences();
}
