/*
 * Static accessors over the app's default SharedPreferences. Each reader opens the preferences
 * through the application context and returns the stored value or a fixed default, while
 * setPreference writes a string with apply. getUserInfo builds an AccountInfo from several stored
 * user fields and maps the stored status text to an enum value.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import app.account.AccountInfo;

public abstract class PreferencesHelper {

    public static SharedPreferences getDefaultPreferences(Context context) {
        // Going through the application context gives the same preference file for any caller
        // context.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void setPushToken(Context context, String token) {
        setPreference(context, "pushToken", token);
    }

    public static void setPreference(Context context, String key, String token) {
        SharedPreferences preferences = getDefaultPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, token);
        // apply writes to disk in the background, but the in-memory value is updated at once, so
        // an immediate read already sees it.
        editor.apply();
    }

    public static String getCurrentCookie(Context context) {
        return getDefaultPreferences(context).getString("current_cookie", "");
    }

    public static boolean isAutoUploadEnabled(Context context) {
        return getDefaultPreferences(context).getBoolean("PREF__AUTO_UPLOAD_ENABLED", false);
    }

    public static String getCountryLogin(Context context) {
        // Returns a fixed placeholder when unset, unlike the two variants below, which return
        // null.
        return getDefaultPreferences(context).getString("country_login", "UNKNOWN_COUNTRY_COUNTRY");
    }

    public static String getCountryLoginOrNull(Context context) {
        return getDefaultPreferences(context).getString("country_login", null);
    }

    public static String getCountryLoginNullable(Context context) {
        return getDefaultPreferences(context).getString("country_login", (String) null);
    }

    public static long getQuotaUsed(Context context) {
        return getDefaultPreferences(context).getLong("quotaUse", 0);
    }

    public static long getQuotaTotal(Context context) {
        return getDefaultPreferences(context).getLong("quotaTotal", 0);
    }

    public static int getQuotaRelative(Context context) {
        return getDefaultPreferences(context).getInt("quotaRelative", 0);
    }

    public static String getDisplayName(Context context) {
        return getDefaultPreferences(context).getString("display_name", "");
    }

    public static String getEmail(Context context) {
        return getDefaultPreferences(context).getString("email", "");
    }

    public static String getStoragePath(Context context) {
        // Defaults to the external storage root path when no path is stored.
        return getDefaultPreferences(context).getString("PREF_STORAGE_PATH", Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /* ACCOUNT */

    public static AccountInfo getUserInfo(Context context) {

        SharedPreferences preferences = getDefaultPreferences(context);

        AccountInfo.AccountStatus status;

        AccountInfo user = new AccountInfo();
        user.setExpiration(preferences.getString("PREF__USER_EXPIRATION", ""));
        user.setCanceled(preferences.getBoolean("PREF__USER_CANCELED", false));
        // A missing status reads as "active". The stored text is compared, ignoring case, with the
        // string forms of ACTIVE and READONLY, and anything else maps to BLOCKED.
        String current_status = preferences.getString("PREF__USER_STATUS", "active");
        if (current_status.equalsIgnoreCase(AccountInfo.AccountStatus.ACTIVE.toString())) {
            status = AccountInfo.AccountStatus.ACTIVE;
            user.setStatus(status);
        } else if (current_status.equalsIgnoreCase(AccountInfo.AccountStatus.READONLY.toString())) {
            status = AccountInfo.AccountStatus.READONLY;
            user.setStatus(status);
        } else {
            // Any other stored status is treated as blocked
            status = AccountInfo.AccountStatus.BLOCKED;
            user.setStatus(status);
        }
        // A missing quota reads as 0, and missing text fields read as empty strings.
        user.setQuota(preferences.getInt("PREF__USER_QUOTA", 0));
        user.setPartner(preferences.getString("PREF__USER_PARTNER", ""));
        user.setType(preferences.getString("PREF__USER_TYPE", ""));
        user.setGamificationId(preferences.getString("PREF__USER_GAMIFICATION_ID", ""));
        return user;
    }

}
