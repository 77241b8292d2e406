/*
 * Static accessors over the app's default shared preferences. They read cookie, quota, country,
 * storage path, account plan and auto-upload values, and write string values such as the push
 * token. Every call fetches the preferences afresh through getPreferences, so reads see earlier
 * writes from savePreference.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import subscription.AccountPlan;

/**
 * Never instantiated here; every member is static.
 */
public abstract class AppPreferences {
    public static String getCookie(Context context) {
        SharedPreferences appPreferences = getPreferences(context);
        // Returns an empty string, not null, when no cookie was stored.
        return appPreferences.getString("current_cookie", "");
    }


    public static long getQuotaTotal(Context context) {
        SharedPreferences appPreferences = getPreferences(context);
        return appPreferences.getLong("quotaTotal", 0);
    }

    public static long getQuotaUsed(Context context) {
        SharedPreferences appPreferences = getPreferences(context);
        return appPreferences.getLong("quotaUse", 0);
    }

    public static int getQuotaRelative(Context context) {
        SharedPreferences appPreferences = getPreferences(context);
        return appPreferences.getInt("quotaRelative", 0);
    }

    public static SharedPreferences getPreferences(Context context) {
        // Goes through the application context, so any Context passed in resolves to the same
        // preference file.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getCountryLoginOrNull(Context context) {
        SharedPreferences appPreferences = getPreferences(context);
        return appPreferences.getString("country_login", null);
    }


    /**
     * Reads the same key with the same null default as getCountryLoginOrNull, so both always
     * return the same result.
     */
    public static String getCountryLoginOrNullAgain(Context context) {
        SharedPreferences appPreferences = getPreferences(context);
        return appPreferences.getString("country_login", null);
    }

    public static String getCountryLoginOrDefault(Context context) {
        SharedPreferences appPreferences = getPreferences(context);
        // Falls back to the fixed placeholder string when no country was stored.
        return appPreferences.getString("country_login",
                "UNKNOWN_COUNTRY_COUNTRY");
    }

    public static void savePushToken(Context context, String token) {
        savePreference(context, "pushToken", token);
    }

    public static void savePreference(Context context, String key, String value) {
        SharedPreferences appPreferences = getPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so
        // later getters here already see the new value.
        editor.apply();
    }

    public static String getStoragePath(Context context) {
        SharedPreferences appPreferences = getPreferences(context);
        // When unset, the external storage root is computed on each call rather than stored.
        return appPreferences.getString("PREF_STORAGE_PATH",
                Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /**
     * Builds a fresh AccountPlan on each call by copying stored values through the setters exactly
     * as paired here. For example, the string under PREF__USER_EXPIRATION becomes the account id,
     * and PREF__USER_CANCELED sets enabled.
     */
    public static AccountPlan getUserInfo(Context context) {
        SharedPreferences appPreferences = getPreferences(context);

        AccountPlan plan = new AccountPlan();

        plan.setAccountId(appPreferences.getString("PREF__USER_EXPIRATION", ""));
        plan.setEnabled(appPreferences.getBoolean("PREF__USER_CANCELED", false));

        // Defaults to "active". The stored string is compared case-insensitively with each
        // constant's toString, and any unmatched string yields BLOCKED.
        String status = appPreferences.getString("PREF__USER_STATUS", "active");

        if (status.equalsIgnoreCase(AccountPlan.AccountStatus.ACTIVE.toString())) {
            plan.setStatus(AccountPlan.AccountStatus.ACTIVE);
        } else if (status.equalsIgnoreCase(AccountPlan.AccountStatus.READONLY.toString())) {
            plan.setStatus(AccountPlan.AccountStatus.READONLY);
        } else {
            plan.setStatus(AccountPlan.AccountStatus.BLOCKED);
        }

        // Stays 0 when no quota was stored.
        plan.setMaxFiles(appPreferences.getInt("PREF__USER_QUOTA", 0));
        plan.setContactEmail(appPreferences.getString("PREF__USER_PARTNER", ""));
        plan.setPlanName(appPreferences.getString("PREF__USER_TYPE", ""));


        plan.setRenewalDate(appPreferences.getString("PREF__USER_GAMIFICATION_ID", ""));

        return plan;

    }

    public static boolean isAutoUploadEnabled(Context context) {
        // Auto upload is off until the flag is stored as true.
        return getPreferences(context).getBoolean("PREF__AUTO_UPLOAD_ENABLED", false);
    }
}
