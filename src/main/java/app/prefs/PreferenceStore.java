/*
 * Persists app settings, account details and quota figures in Android SharedPreferences, with one
 * typed getter and setter per key. The constructor opens two stores: the store named by the caller
 * and a fixed cookie store. It then copies values from AppPreferences into the named store once,
 * guarded by the PREF__IS_MIGRATED flag, which it sets last. Every setter opens its own editor and
 * calls apply, so later reads see the value at once while the disk write finishes in the
 * background. A few string keys go through encodeBase64 on write and decodeBase64 on read, so
 * those keys must only be touched through their matching pair.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import subscription.AccountPlan;
import app.prefs2.AppPreferences;
import app.util2.FileSorter;

/**
 * Holds no state besides the two SharedPreferences handles, so instances built with the same
 * context and name read and write the same data.
 */
public class PreferenceStore implements PreferenceStoreContract {
    /**
     * Main store under the caller's name; every key read or written by the getters and setters
     * below lives here, including the migration flag and the current cookie.
     */
    public final SharedPreferences preferences;
    /**
     * Store under the fixed name cookieStore; this class never reads or writes keys in it, it only
     * hands it out through getCookiePreferences and empties it in clear.
     */
    public final SharedPreferences cookiePreferences;

    /**
     * Both fields must be assigned before the migration block runs, because every setter called
     * there writes through preferences.
     */
    public PreferenceStore(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        cookiePreferences = context.getSharedPreferences("cookieStore", Context.MODE_PRIVATE);

        // One-time copy of the values kept by the older preference storage
        if (!isMigrated()) {
            // Each setter commits through its own editor with apply, so the copied values are
            // separate writes rather than one batch.
            setAutoUploadEnabled(AppPreferences.isAutoUploadEnabled(context));
            // Goes through setCurrentCookie, so the cookie is stored Base64-encoded, and a null
            // cookie is stored as an empty string.
            setCurrentCookie(AppPreferences.getCookie(context));
            // Display name and email are also Base64-encoded by their setters, with null stored as
            // an empty string.
            setDisplayName(AppPreferences.getCountryLoginOrNull(context));
            setEmail(AppPreferences.getCountryLoginOrNullAgain(context));
            setCountryLogin(AppPreferences.getCountryLoginOrDefault(context));
            setQuotaRelative(AppPreferences.getQuotaRelative(context));
            setQuotaTotal(AppPreferences.getQuotaTotal(context));
            setQuotaUse(AppPreferences.getQuotaUsed(context));

            // Each AccountPlan value is stored under the key of the setter it is passed to, so the
            // key a plan field lands in is set by the calls below.
            AccountPlan accountPlan = AppPreferences.getUserInfo(context);
            setUserCanceled(accountPlan.isEnabled());
            setUserExpiration(accountPlan.getAccountId());
            setUserGamificationId(accountPlan.getRenewalDate());
            setUserPartner(accountPlan.getContactEmail());
            setUserQuotaValue(accountPlan.getMaxFiles());
            // The status is kept as its toString text, which getUserStatus later returns
            // unchanged.
            setUserStatus(accountPlan.getStatus().toString());
            setUserType(accountPlan.getPlanName());

            // The flag is written last, so if an earlier call throws, the next construction finds
            // it still false and repeats the whole copy, overwriting values already written.
            setMigrated(true);
        }
    }

    /**
     * Turns the string's bytes, taken in the platform default charset, into Base64 text. Null and
     * empty both give an empty string, so an encoded key is never stored as null. Example: ab
     * becomes the bytes 0x61 0x62, encoded as YWI= followed by the newline that Base64.DEFAULT
     * appends.
     */
    public static String encodeBase64(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }

        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
    }

    /**
     * Inverse of encodeBase64. Null or empty input returns an empty string without decoding, which
     * is how an unset encoded key (default empty string) reads back as empty. DEFAULT decoding
     * skips the trailing newline that the encoder added, while text that is not valid Base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    public static String decodeBase64(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }

        // The bytes become text again in the default charset, the same one the encoder used.
        return new String(Base64.decode(s, Base64.DEFAULT));
    }

    /**
     * Removes every key from both stores but PREF__IS_MIGRATED, so a PreferenceStore built
     * afterwards does not copy the old AppPreferences values back. Both clears use apply, so memory
     * is emptied at once and disk later.
     */
    @Override
    public void clear() {
        preferences
                .edit()
                .clear()
                .putBoolean("PREF__IS_MIGRATED", isMigrated())
                .apply();

        cookiePreferences
                .edit()
                .clear()
                .apply();
    }

    /**
     * Returns the live store handle itself; whatever the caller writes there is wiped by clear.
     */
    @Override
    public SharedPreferences getCookiePreferences() {
        return cookiePreferences;
    }

    @Override
    public boolean isAccountMigrated() {
        return preferences.getBoolean("PREF_ACCOUNT_MIGRATED", false);
    }

    @Override
    public void setAccountMigrated(boolean isAccountMigrated) {
        preferences
                .edit()
                .putBoolean("PREF_ACCOUNT_MIGRATED", isAccountMigrated)
                .apply();
    }

    @Override
    public boolean isAndroid10Migrated() {
        return preferences.getBoolean("PREF_ANDROID_10_MIGRATED", false);
    }

    @Override
    public void setAndroid10Migrated(boolean isMigrated) {
        preferences
                .edit()
                .putBoolean("PREF_ANDROID_10_MIGRATED", isMigrated)
                .apply();
    }

    @Override
    public boolean isAutoUploadEnabled() {
        // Keys mix the PREF_ and PREF__ prefixes and are stored exactly as written; renaming one
        // would leave values already saved on a device unreadable under the new name.
        return preferences.getBoolean("PREF__AUTO_UPLOAD_ENABLED", false);
    }

    @Override
    public void setAutoUploadEnabled(boolean enabled) {
        preferences
                .edit()
                .putBoolean("PREF__AUTO_UPLOAD_ENABLED", enabled)
                .apply();
    }

    @Override
    public boolean isAutoUploadRoamingEnabled() {
        return preferences.getBoolean("PREF__AUTO_UPLOAD_ROAMING_ENABLED", false);
    }

    @Override
    public void setAutoUploadRoamingEnabled(boolean enabled) {
        preferences
                .edit()
                .putBoolean("PREF__AUTO_UPLOAD_ROAMING_ENABLED", enabled)
                .apply();
    }

    @Override
    public boolean isAutoUploadScreenshotsEnabled() {
        return preferences.getBoolean("PREF_AUTO_UPLOAD_SCREENSHOTS_ENABLED", false);
    }

    @Override
    public void setAutoUploadScreenshotsEnabled(boolean isAutoUploadScreenshotsEnabled) {
        preferences
                .edit()
                .putBoolean("PREF_AUTO_UPLOAD_SCREENSHOTS_ENABLED", isAutoUploadScreenshotsEnabled)
                .apply();
    }

    @Override
    public boolean isAutoUploadWifiEnabled() {
        // Defaults to true when unset, unlike the other auto-upload flags, which default to false.
        return preferences.getBoolean("PREF__AUTO_UPLOAD_WIFI_ENABLED", true);
    }

    @Override
    public void setAutoUploadWifiEnabled(boolean enabled) {
        preferences
                .edit()
                .putBoolean("PREF__AUTO_UPLOAD_WIFI_ENABLED", enabled)
                .apply();
    }

    @Override
    public boolean isBiometricAuthentication() {
        return preferences.getBoolean("PREF_BIOMETRIC_AUTHENTICATION", false);
    }

    @Override
    public void setBiometricAuthentication(boolean isBiometricAuthentication) {
        preferences
                .edit()
                .putBoolean("PREF_BIOMETRIC_AUTHENTICATION", isBiometricAuthentication)
                .apply();
    }

    @Override
    public boolean isPayDialogShown() {
        return preferences.getBoolean("PREF_CLARO_PAY_DIALOG_SHOWN", false);
    }

    @Override
    public void setPayDialogShown(boolean payDialogShown) {
        preferences
                .edit()
                .putBoolean("PREF_CLARO_PAY_DIALOG_SHOWN", payDialogShown)
                .apply();
    }

    @Override
    public boolean isFinishAutoUploadAsk() {
        return preferences.getBoolean("PREF__FINISH_AUTO_UPLOAD_ASK", false);
    }

    @Override
    public void setFinishAutoUploadAsk(boolean isFinishAutoUploadAsk) {
        preferences
                .edit()
                .putBoolean("PREF__FINISH_AUTO_UPLOAD_ASK", isFinishAutoUploadAsk)
                .apply();
    }

    @Override
    public boolean isFinishAutoUploadSettings() {
        // Reads true until false has been stored or the store is cleared.
        return preferences.getBoolean("PREF__FINISH_AUTO_UPLOAD_SETTINGS", true);
    }

    @Override
    public void setFinishAutoUploadSettings(boolean isFinished) {
        preferences
                .edit()
                .putBoolean("PREF__FINISH_AUTO_UPLOAD_SETTINGS", isFinished)
                .apply();
    }

    @Override
    public boolean isGridView() {
        // Grid layout is the default until setGridView stores false.
        return preferences.getBoolean("PREF__IS_GRID_VIEW", true);
    }

    @Override
    public void setGridView(boolean isGridView) {
        preferences
                .edit()
                .putBoolean("PREF__IS_GRID_VIEW", isGridView)
                .apply();
    }

    /**
     * Read by the constructor to decide whether to copy old values; PreferenceStoreContract does
     * not declare it, so it is reachable only through this class.
     */
    public boolean isMigrated() {
        return preferences.getBoolean("PREF__IS_MIGRATED", false);
    }

    /**
     * Storing false makes the next constructed instance copy from AppPreferences again,
     * overwriting the current values of the copied keys.
     */
    @Override
    public void setMigrated(boolean isMigrated) {
        preferences
                .edit()
                .putBoolean("PREF__IS_MIGRATED", isMigrated)
                .apply();
    }

    @Override
    public boolean isReadOnlyAlert() {
        return preferences.getBoolean("PREF_READ_ONLY_ALERT", false);
    }

    @Override
    public void setReadOnlyAlert(boolean isReadOnlyAlert) {
        preferences
                .edit()
                .putBoolean("PREF_READ_ONLY_ALERT", isReadOnlyAlert)
                .apply();
    }

    @Override
    public boolean isReviewDialogShown() {
        // The getter is named Shown and the setter Show, but both use the REVIEW_DIALOG_SHOW key.
        return preferences.getBoolean("REVIEW_DIALOG_SHOW", false);
    }

    @Override
    public void setReviewDialogShow(boolean isReviewDialogShow) {
        preferences
                .edit()
                .putBoolean("REVIEW_DIALOG_SHOW", isReviewDialogShow)
                .apply();
    }

    @Override
    public boolean isShowWizard() {
        // The wizard flag reads true on a fresh or cleared store.
        return preferences.getBoolean("PREF_SHOW_WIZARD", true);
    }

    @Override
    public void setShowWizard(boolean isShowWizard) {
        preferences
                .edit()
                .putBoolean("PREF_SHOW_WIZARD", isShowWizard)
                .apply();
    }

    @Override
    public boolean isUserCanceled() {
        return preferences.getBoolean("PREF__USER_CANCELED", false);
    }

    @Override
    public void setUserCanceled(boolean userCanceled) {
        preferences
                .edit()
                .putBoolean("PREF__USER_CANCELED", userCanceled)
                .apply();
    }

    @Override
    public boolean isValidPayway() {
        return preferences.getBoolean("PREF_VALID_PAYWAY", false);
    }

    @Override
    public void setValidPayway(boolean isValidPayway) {
        preferences
                .edit()
                .putBoolean("PREF_VALID_PAYWAY", isValidPayway)
                .apply();
    }

    @Override
    public FileSorter.SortType getAutomaticUploadsSortType() {
        // The stored int is a code from SortType.getCode; an unset key passes 3 to fromCode.
        return FileSorter.SortType.fromCode(preferences.getInt("PREF_SORT_TYPE_FOR_AUTOMATIC_UPLOADS", 3));
    }

    @Override
    public void setAutomaticUploadsSortType(FileSorter.SortType type) {
        // type must not be null, because getCode is called on it before anything is written.
        preferences
                .edit()
                .putInt("PREF_SORT_TYPE_FOR_AUTOMATIC_UPLOADS", type.getCode())
                .apply();
    }

    @Override
    public FileSorter.SortType getSortType() {
        // Uses a key separate from the automatic-uploads sort type, and passes 0 to fromCode when
        // unset.
        return FileSorter.SortType.fromCode(preferences.getInt("PREF__SORT_TYPE", 0));
    }

    @Override
    public void setSortType(FileSorter.SortType type) {
        preferences
                .edit()
                .putInt("PREF__SORT_TYPE", type.getCode())
                .apply();
    }

    @Override
    public String getAccountSelected() {
        return preferences.getString("PREF_ACCOUNT_SELECTED", "");
    }

    @Override
    public void setAccountSelected(String accountSelected) {
        preferences
                .edit()
                .putString("PREF_ACCOUNT_SELECTED", accountSelected)
                .apply();
    }

    @Override
    public long getAudioQuotaType() {
        // The quota-type keys contain spaces; SharedPreferences accepts any string key, so the
        // exact text, spaces included, names the value.
        return preferences.getLong("audio quota type", 0);
    }

    @Override
    public void setAudioQuotaType(long audioQuotaType) {
        preferences
                .edit()
                .putLong("audio quota type", audioQuotaType)
                .apply();
    }

    @Override
    public String getAutomaticUploadsSortPath() {
        return preferences.getString("PREF_STRING_PATH_FOR_AUTOMATIC_UPLOADS_SORT", "");
    }

    @Override
    public void setAutomaticUploadsSortPath(String automaticUploadsSortPath) {
        preferences
                .edit()
                .putString("PREF_STRING_PATH_FOR_AUTOMATIC_UPLOADS_SORT", automaticUploadsSortPath)
                .apply();
    }

    @Override
    public String getAutoUploadScreenshotsPath() {
        return preferences.getString("PREF_AUTO_UPLOAD_SCREENSHOTS_PATH", "");
    }

    @Override
    public void setAutoUploadScreenshotsPath(String autoUploadScreenshotsPath) {
        preferences
                .edit()
                .putString("PREF_AUTO_UPLOAD_SCREENSHOTS_PATH", autoUploadScreenshotsPath)
                .apply();
    }

    @Override
    public String getCountry() {
        return preferences.getString("PREF__COUNTRY", "");
    }

    @Override
    public void setCountry(String country) {
        preferences
                .edit()
                .putString("PREF__COUNTRY", country)
                .apply();
    }

    @Override
    public void setCountryLogin(String countryLogin) {
        preferences
                .edit()
                .putString("country_login", countryLogin)
                .apply();
    }

    @Override
    public String getCurrentCookie() {
        // Kept Base64-encoded in the main store, not in cookiePreferences; an unset key yields an
        // empty string through decodeBase64.
        return decodeBase64(preferences.getString("current_cookie", ""));
    }

    @Override
    public void setCurrentCookie(String currentCookie) {
        // Null and empty both become an empty string, so getCurrentCookie cannot tell a cleared
        // cookie from one never set.
        preferences
                .edit()
                .putString("current_cookie", encodeBase64(currentCookie))
                .apply();
    }

    @Override
    public String getDisplayName() {
        return decodeBase64(preferences.getString("display_name", ""));
    }

    @Override
    public void setDisplayName(String displayName) {
        // Encoded like the cookie, so getDisplayName returns an empty string for a null name.
        preferences
                .edit()
                .putString("display_name", encodeBase64(displayName))
                .apply();
    }

    @Override
    public String getEmail() {
        return decodeBase64(preferences.getString("email", ""));
    }

    @Override
    public void setEmail(String email) {
        // Encoded the same way as the cookie and display name.
        preferences
                .edit()
                .putString("email", encodeBase64(email))
                .apply();
    }

    @Override
    public long getFirstDateToCompare() {
        // Returns 0 when no date has been stored.
        return preferences.getLong("FIRST_DATE_TO_COMPARE", 0L);
    }

    @Override
    public void setFirstDateToCompare(long firstDateToCompare) {
        preferences
                .edit()
                .putLong("FIRST_DATE_TO_COMPARE", firstDateToCompare)
                .apply();
    }

    @Override
    public String getGalleryEtag() {
        return preferences.getString("PREF_GALLERY_ETAG", "");
    }

    @Override
    public void setGalleryEtag(String etag) {
        preferences
                .edit()
                .putString("PREF_GALLERY_ETAG", etag)
                .apply();
    }

    @Override
    public String getGateway() {
        return preferences.getString("PREF_GATEWAY", "");
    }

    @Override
    public void setGateway(String gateway) {
        preferences
                .edit()
                .putString("PREF_GATEWAY", gateway)
                .apply();
    }

    @Override
    public long getFreeSpaceNotification() {
        // Shares the PREF_NOTIFICATION_FREE_SPACE key with getNotificationFreeSpace, so a value
        // set through either pair is read by both.
        return preferences.getLong("PREF_NOTIFICATION_FREE_SPACE", 0L);
    }

    @Override
    public void setFreeSpaceNotification(long notificationFreeSpace) {
        preferences
                .edit()
                .putLong("PREF_NOTIFICATION_FREE_SPACE", notificationFreeSpace)
                .apply();
    }

    @Override
    public long getNotificationFreeSpace() {
        // Same key and default as getFreeSpaceNotification.
        return preferences.getLong("PREF_NOTIFICATION_FREE_SPACE", 0L);
    }

    @Override
    public void setNotificationFreeSpace(long notificationFreeSpace) {
        preferences
                .edit()
                .putLong("PREF_NOTIFICATION_FREE_SPACE", notificationFreeSpace)
                .apply();
    }

    @Override
    public boolean isSpaceAlertShown() {
        return preferences.getBoolean("PREF_SPACE_ALERT_SHOWN", false);
    }

    @Override
    public void setSpaceAlertShown(boolean spaceAlertShown) {
        preferences
                .edit()
                .putBoolean("PREF_SPACE_ALERT_SHOWN", spaceAlertShown)
                .apply();
    }

    /**
     * The account's hidden-files state under the key the account store writes: 0 shows hidden
     * files, any other value (or -1, never written) hides them.
     */
    @Override
    public boolean isShowHiddenFiles() {
        return preferences.getInt("show hidden files", -1) == 0;
    }

    @Override
    public void setShowHiddenFiles(boolean showHiddenFiles) {
        setShowHiddenFiles(showHiddenFiles ? 0 : 1);
    }

    @Override
    public void setShowHiddenFiles(int showHiddenFiles) {
        preferences
                .edit()
                .putInt("show hidden files", showHiddenFiles)
                .apply();
    }

    @Override
    public String getLastActiveDate() {
        return preferences.getString("PREF_LAST_ACTIVE_DATE", "");
    }

    @Override
    public void setLastActiveDate(String lastActiveDate) {
        preferences
                .edit()
                .putString("PREF_LAST_ACTIVE_DATE", lastActiveDate)
                .apply();
    }

    @Override
    public String getSubscriptionAccountStatus() {
        return preferences.getString("PREF_SUBSCRIPTION_ACCOUNT_STATUS", "");
    }

    @Override
    public void setSubscriptionAccountStatus(String subscriptionAccountStatus) {
        preferences
                .edit()
                .putString("PREF_SUBSCRIPTION_ACCOUNT_STATUS", subscriptionAccountStatus)
                .apply();
    }

    @Override
    public String getSubscriptionAccount() {
        return preferences.getString("PREF_SUBSCRIPTION_ACCOUNT", "");
    }

    @Override
    public void setSubscriptionAccount(String subscriptionAccount) {
        preferences
                .edit()
                .putString("PREF_SUBSCRIPTION_ACCOUNT", subscriptionAccount)
                .apply();
    }

    @Override
    public long getQuotaTotal() {
        // quotaTotal and quotaUse are separate from PREF__USED_QUOTA; writing one leaves the
        // others unchanged.
        return preferences.getLong("quotaTotal", 0L);
    }

    @Override
    public void setQuotaTotal(long quotaTotal) {
        preferences
                .edit()
                .putLong("quotaTotal", quotaTotal)
                .apply();
    }

    @Override
    public long getQuotaUse() {
        return preferences.getLong("quotaUse", 0L);
    }

    @Override
    public void setQuotaUse(long quotaUse) {
        preferences
                .edit()
                .putLong("quotaUse", quotaUse)
                .apply();
    }

    @Override
    public long getImageQuotaType() {
        return preferences.getLong("image quota type", 0);
    }

    @Override
    public void setImageQuotaType(long imageQuotaType) {
        preferences
                .edit()
                .putLong("image quota type", imageQuotaType)
                .apply();
    }

    @Override
    public long getOtherQuotaType() {
        return preferences.getLong("other quota type", 0);
    }

    @Override
    public void setOtherQuotaType(long otherQuotaType) {
        preferences
                .edit()
                .putLong("other quota type", otherQuotaType)
                .apply();
    }

    @Override
    public String getUserExpiration() {
        return preferences.getString("PREF__USER_EXPIRATION", "");
    }

    @Override
    public void setUserExpiration(String userExpiration) {
        preferences
                .edit()
                .putString("PREF__USER_EXPIRATION", userExpiration)
                .apply();
    }

    @Override
    public String getUserGamificationId() {
        // Base64-decoded on read like the cookie, so a null written through the setter reads back
        // as an empty string.
        return decodeBase64(preferences.getString("PREF__USER_GAMIFICATION_ID", ""));
    }

    @Override
    public void setUserGamificationId(String userGamificationId) {
        preferences
                .edit()
                .putString("PREF__USER_GAMIFICATION_ID", encodeBase64(userGamificationId))
                .apply();
    }

    @Override
    public String getUserPartner() {
        return preferences.getString("PREF__USER_PARTNER", "");
    }

    @Override
    public void setUserPartner(String userPartner) {
        preferences
                .edit()
                .putString("PREF__USER_PARTNER", userPartner)
                .apply();
    }

    @Override
    public String getUserPartnerUserId() {
        return preferences.getString("PREF_USER_PARTNER_USER_ID", "");
    }

    @Override
    public void setUserPartnerUserId(String userPartnerUserId) {
        preferences
                .edit()
                .putString("PREF_USER_PARTNER_USER_ID", userPartnerUserId)
                .apply();
    }

    @Override
    public int getUserQuota() {
        // Paired with setUserQuotaValue on the int key PREF__USER_QUOTA; being an int, it cannot
        // hold values beyond the int range the way the long quota keys can.
        return preferences.getInt("PREF__USER_QUOTA", 0);
    }

    @Override
    public void setUserQuotaValue(int userQuota) {
        preferences
                .edit()
                .putInt("PREF__USER_QUOTA", userQuota)
                .apply();
    }

    @Override
    public String getUserStatus() {
        // Unset status reads as active rather than empty, so a fresh or cleared store reports an
        // active user.
        return preferences.getString("PREF__USER_STATUS", "active");
    }

    @Override
    public void setUserStatus(String userStatus) {
        preferences
                .edit()
                .putString("PREF__USER_STATUS", userStatus)
                .apply();
    }

    @Override
    public String getUserType() {
        return preferences.getString("PREF__USER_TYPE", "");
    }

    @Override
    public void setUserType(String userType) {
        preferences
                .edit()
                .putString("PREF__USER_TYPE", userType)
                .apply();
    }

    @Override
    public long getTextQuotaType() {
        return preferences.getLong("text quota type", 0);
    }

    @Override
    public void setTextQuotaType(long textQuotaType) {
        preferences
                .edit()
                .putLong("text quota type", textQuotaType)
                .apply();
    }

    @Override
    public int getTerminationOrigin() {
        // Returns 0 when unset.
        return preferences.getInt("PREF_TERMINATION_ORIGIN", 0);
    }

    @Override
    public void setTerminationOrigin(int terminationOrigin) {
        preferences
                .edit()
                .putInt("PREF_TERMINATION_ORIGIN", terminationOrigin)
                .apply();
    }

    @Override
    public long getUsedQuota() {
        return preferences.getLong("PREF__USED_QUOTA", 0);
    }

    @Override
    public void setUsedQuota(long usedQuota) {
        preferences
                .edit()
                .putLong("PREF__USED_QUOTA", usedQuota)
                .apply();
    }

    @Override
    public int getQuotaRelative() {
        // int with default 0, filled during migration from AppPreferences.getQuotaRelative.
        return preferences.getInt("quotaRelative", 0);
    }

    @Override
    public void setQuotaRelative(int quotaRelative) {
        preferences
                .edit()
                .putInt("quotaRelative", quotaRelative)
                .apply();
    }

    @Override
    public void setSubscriptionProvider(String subscriptionProvider) {
        preferences
                .edit()
                .putString("PREF_SUBSCRIPTION_PROVIDER", subscriptionProvider)
                .apply();
    }

    @Override
    public long getVideoQuotaType() {
        // Like the other quota-type keys, this is a long keyed by spaced text and reads 0 when
        // unset.
        return preferences.getLong("video quota type", 0);
    }

    @Override
    public void setVideoQuotaType(long videoQuotaType) {
        preferences
                .edit()
                .putLong("video quota type", videoQuotaType)
                .apply();
    }

    @Override
    public void setUploadReset(boolean reset) {
        setFinishAutoUploadSettings(reset);
    }
}
