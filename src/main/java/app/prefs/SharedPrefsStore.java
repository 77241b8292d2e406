/*
 * Implements PrefsStore on top of five SharedPreferences files opened in the constructor: a main
 * file whose name the caller supplies, plus fixed cookie, map, policy and postpone files. Nearly
 * every accessor is a one-key read or write on the main file with a default for unset keys. The
 * permission-acceptance flag goes to the policy file, and the postponed-days count goes to the
 * postpone file. The constructor copies values once from PreferencesHelper, guarded by a flag that
 * clear() keeps. Email, display name, cookie and gamification id pass through
 * encodeBase64/decodeBase64; all other strings are stored as given.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.account.AccountInfo;
import app.util3.FileSorter;
import preferences.PreferencesHelper;

public class SharedPrefsStore implements PrefsStore {

    /**
     * Not part of PrefsStore; read by the constructor and by clear(). Unset means false, so a
     * fresh install runs the copy.
     */
    public boolean isMigrated() {
        return prefs.getBoolean("PREF__IS_MIGRATED", false);
    }

    @Override
    public void setMigrated(boolean isMigrated) {
        prefs.edit().putBoolean("PREF__IS_MIGRATED", isMigrated).apply();
    }
    /**
     * Main store named by the constructor argument; almost all keys live here and it is what
     * getPrefs() hands out.
     */
    public final SharedPreferences prefs;
    public final SharedPreferences cookiePrefs;
    public final SharedPreferences mapPrefs;
    /**
     * Holds only the permission-acceptance flag; clear() does not touch it, so that flag survives
     * a clear.
     */
    public final SharedPreferences policyPrefs;
    /**
     * Holds only the postponed-days count; also left alone by clear().
     */
    public final SharedPreferences postponePrefs;

    public SharedPrefsStore(Context context, String preferencesFile) {

        // The fields must be assigned before the check below, because isMigrated() and every
        // setter used there read or write prefs.
        prefs = context.getSharedPreferences(preferencesFile, Context.MODE_PRIVATE);
        cookiePrefs = context.getSharedPreferences("cookieStore", Context.MODE_PRIVATE);
        mapPrefs = context.getSharedPreferences("mapStore", Context.MODE_PRIVATE);
        policyPrefs = context.getSharedPreferences("GooglePolicies", Context.MODE_PRIVATE);
        postponePrefs = context.getSharedPreferences("PostponeNotification", Context.MODE_PRIVATE);

        // One-time copy of the values held by PreferencesHelper into this store
        if (!isMigrated()) {
            setAutoUploadEnabled(PreferencesHelper.isAutoUploadEnabled(context));
            setCookie(PreferencesHelper.getCurrentCookie(context));
            setDisplayName(PreferencesHelper.getDisplayName(context));
            setEmail(PreferencesHelper.getEmail(context));
            setCountryLogin(PreferencesHelper.getCountryLogin(context));
            setQuotaRelative(PreferencesHelper.getQuotaRelative(context));
            setQuotaTotal(PreferencesHelper.getQuotaTotal(context));
            setQuotaUse(PreferencesHelper.getQuotaUsed(context));

            // The account values are read from one AccountInfo and then spread over separate keys.
            final AccountInfo accountInfo = PreferencesHelper.getUserInfo(context);

            setUserCanceled(accountInfo.isCanceled());
            setUserExpiration(accountInfo.getExpiration());
            setGamificationId(accountInfo.getGamificationId());
            setUserPartner(accountInfo.getPartner());
            setUserQuota(accountInfo.getQuota());
            // Status is stored as the toString() of whatever getStatus() returns; getUserStatus
            // later hands back that text, or "active" if unset.
            setUserStatus(accountInfo.getStatus().toString());
            setUserType(accountInfo.getType());
            setShowHiddenFiles(accountInfo.getShowHiddenFiles());

            // Set last, so an exception in any step above leaves the flag false and the whole copy
            // runs again at the next construction.
            setMigrated(true);
        }
    }

    @Override
    public String getUserPartner() {
        // Stored as plain text; unset reads as an empty string.
        return prefs.getString("PREF__USER_PARTNER", "");
    }

    @Override
    public void setGamificationId(String id) {
        // Encoded on write, decoded in getGamificationId; null and empty both end up stored as "".
        prefs.edit().putString("PREF__USER_GAMIFICATION_ID", encodeBase64(id)).apply();
    }

    @Override
    public void setBiometricAuthentication(final boolean isPinBiometricAuthentication) {
        prefs.edit().putBoolean("PREF_BIOMETRIC_AUTHENTICATION", isPinBiometricAuthentication).apply();
    }

    @Override
    public boolean isBiometricAuthentication() {
        return prefs.getBoolean("PREF_BIOMETRIC_AUTHENTICATION", false);
    }

    @Override
    public SharedPreferences getCookiePrefs() {
        return cookiePrefs;
    }

    @Override
    public void setUserPartnerUserId(String userPartnerUserId) {
        prefs.edit().putString("PREF_USER_PARTNER_USER_ID", userPartnerUserId).apply();
    }

    @Override
    public void setAccountMigrated(boolean migrated) {
        prefs.edit().putBoolean("PREF_ACCOUNT_MIGRATED", migrated).apply();
    }

    @Override
    public boolean isAccountMigrated() {
        return prefs.getBoolean("PREF_ACCOUNT_MIGRATED", false);
    }

    @Override
    public String getUserPartnerUserId() {
        return prefs.getString("PREF_USER_PARTNER_USER_ID", "");
    }

    @Override
    public void setGateway(String gateway) {
        prefs.edit().putString("PREF_GATEWAY", gateway).apply();
    }

    @Override
    public String getGateway() {
        return prefs.getString("PREF_GATEWAY", "");
    }

    @Override
    public void setFreeSpace(long freeSpace) {
        // Writes the same key as setNotificationFreeSpace, so getFreeSpace and
        // getNotificationFreeSpace always return the same value.
        prefs.edit().putLong("PREF_NOTIFICATION_FREE_SPACE", freeSpace).apply();
    }

    @Override
    public boolean isNotificationFirstSync() {
        // Key has no PREF_ prefix; renaming it would lose values already stored under the old key.
        return prefs.getBoolean("NOTIFICATION_FIRST_SYNC", false);
    }

    @Override
    public void setNotificationFirstSync(boolean isNotificationFirstSync) {
        prefs.edit().putBoolean("NOTIFICATION_FIRST_SYNC", isNotificationFirstSync).apply();
    }

    @Override
    public long getNotificationFreeSpace() {
        return prefs.getLong("PREF_NOTIFICATION_FREE_SPACE", 0);
    }

    @Override
    public void setNotificationFreeSpace(long notificationFreeSpace) {
        prefs.edit().putLong("PREF_NOTIFICATION_FREE_SPACE", notificationFreeSpace).apply();
    }

    @Override
    public long getFreeSpace() {
        return prefs.getLong("PREF_NOTIFICATION_FREE_SPACE", 0);
    }

    @Override
    public void setFirstDateToCompare(long firstDateToCompare) {
        prefs.edit().putLong("FIRST_DATE_TO_COMPARE", firstDateToCompare).apply();
    }

    @Override
    public long getFirstDateToCompare() {
        return prefs.getLong("FIRST_DATE_TO_COMPARE", 0);
    }

    @Override
    public void setValidPayway(boolean validPayway) {
        prefs.edit().putBoolean("PREF_VALID_PAYWAY", validPayway).apply();
    }

    @Override
    public boolean isValidPayway() {
        return prefs.getBoolean("PREF_VALID_PAYWAY", false);
    }

    @Override
    public void setPayDialogShown(boolean payDialogShown) {
        prefs.edit().putBoolean("PREF_CLARO_PAY_DIALOG_SHOWN", payDialogShown).apply();
    }

    @Override
    public boolean isPayDialogShown() {
        return prefs.getBoolean("PREF_CLARO_PAY_DIALOG_SHOWN", false);
    }

    @Override
    public void setLongValue(String contentOfCallKey, long contentOfCall) {
        // Any key can be passed, including ones also used by typed accessors here, so a wrong key
        // type here makes a later typed getter on that key throw ClassCastException.
        prefs.edit().putLong(contentOfCallKey, contentOfCall).apply();
    }

    @Override
    public long getLongValue(String contentOfCallKey) {
        return prefs.getLong(contentOfCallKey, 0);
    }

    @Override
    public SharedPreferences getPrefs() {
        return prefs;
    }

    @Override
    public boolean isRemoteConfigPlacesEnabled() {
        // Defaults to true; no setter in this class writes this key.
        return prefs.getBoolean("PREF_REMOTE_CONFIG_PLACES_ENABLED", true);
    }

    @Override
    public void clear() {
        // The migration flag is read before apply(). SharedPreferences applies clear() first
        // regardless of call order, so the put survives and the constructor will not copy old
        // values again. Policy and postpone files are not cleared.
        prefs.edit().clear().putBoolean("PREF__IS_MIGRATED", isMigrated()).apply();
        cookiePrefs.edit().clear().apply();
        mapPrefs.edit().clear().apply();
    }

    @Override
    public boolean isGridView() {
        return prefs.getBoolean("PREF__IS_GRID_VIEW", false);
    }

    @Override
    public void setGridView(boolean isGridView) {
        prefs.edit().putBoolean("PREF__IS_GRID_VIEW", isGridView).apply();
    }

    @Override
    public boolean isMaintenanceOn() {
        return prefs.getBoolean("MAINTENANCE_ON", false);
    }

    @Override
    public void setMaintenanceOn(boolean maintenanceOn) {
        prefs.edit().putBoolean("MAINTENANCE_ON", maintenanceOn).apply();
    }

    @Override
    public boolean isUpgradePromotion() {
        return prefs.getBoolean("UPGRADE_PROMOTION", false);
    }

    @Override
    public void setUpgradePromotion(boolean upgradePromotion) {
        prefs.edit().putBoolean("UPGRADE_PROMOTION", upgradePromotion).apply();
    }

    @Override
    public String getUserExpiration() {
        return prefs.getString("PREF__USER_EXPIRATION", "");
    }

    @Override
    public String getGamificationId() {
        // Decoding an empty or missing value returns "" without calling Base64.
        return decodeBase64(prefs.getString("PREF__USER_GAMIFICATION_ID", ""));
    }

    @Override
    public String getUserStatus() {
        // Unset status reads as "active", not as an empty string.
        return prefs.getString("PREF__USER_STATUS", "active");
    }

    @Override
    public String getEmail() {
        // Stored under the plain key "email" in Base64; a value written by other code in raw form
        // would be decoded and may fail or come back garbled.
        return decodeBase64(prefs.getString("email", ""));
    }

    @Override
    public String getUserType() {
        return prefs.getString("PREF__USER_TYPE", "");
    }

    @Override
    public void setUserType(String userType) {
        prefs.edit().putString("PREF__USER_TYPE", userType).apply();
    }

    @Override
    public String getScreenshotsPath() {
        return prefs.getString("PREF_AUTO_UPLOAD_SCREENSHOTS_PATH", "");
    }

    @Override
    public void setScreenshotsPath(String screenshotsPath) {
        prefs.edit().putString("PREF_AUTO_UPLOAD_SCREENSHOTS_PATH", screenshotsPath).apply();
    }

    @Override
    public boolean isAutoUploadScreenshots() {
        return prefs.getBoolean("PREF_AUTO_UPLOAD_SCREENSHOTS_ENABLED", false);
    }

    @Override
    public void setAutoUploadScreenshots(boolean autoUploadScreenshots) {
        prefs.edit().putBoolean("PREF_AUTO_UPLOAD_SCREENSHOTS_ENABLED", autoUploadScreenshots).apply();
    }

    @Override
    public String getAutoUploadsSortPath() {
        return prefs.getString("PREF_STRING_PATH_FOR_AUTOMATIC_UPLOADS_SORT", "");
    }

    @Override
    public void setAutoUploadsSortPath(String path) {
        prefs.edit().putString("PREF_STRING_PATH_FOR_AUTOMATIC_UPLOADS_SORT", path).apply();
    }

    @Override
    public String getCountry() {
        return prefs.getString("PREF__COUNTRY", "");
    }

    @Override
    public void setCountry(String country) {
        prefs.edit().putString("PREF__COUNTRY", country).apply();
    }

    @Override
    public void setShowHiddenFiles(int showHiddenFiles) {
        // The key contains spaces and must match exactly, including in the getter.
        prefs.edit().putInt("show hidden files", showHiddenFiles).apply();
    }

    @Override
    public int getShowHiddenFiles() {
        // -1 when unset, which also becomes the stored value if the constructor's copy passes that
        // through.
        return prefs.getInt("show hidden files", -1);
    }

    @Override
    public FileSorter.SortOrder getAutoUploadsSortType() {
        // Stored int 3 is what fromValue receives when nothing was saved; automatic uploads thus
        // default to a different order than getSortType, which uses 0.
        return FileSorter.SortOrder.fromValue(prefs.getInt("PREF_SORT_TYPE_FOR_AUTOMATIC_UPLOADS", 3));
    }

    @Override
    public void setAutoUploadsSortType(FileSorter.SortOrder sortOrder) {
        // Only the int from getValue() is kept, so fromValue must map it back to the same
        // SortOrder.
        prefs.edit().putInt("PREF_SORT_TYPE_FOR_AUTOMATIC_UPLOADS", sortOrder.getValue()).apply();
    }

    @Override
    public FileSorter.SortOrder getSortType() {
        return FileSorter.SortOrder.fromValue(prefs.getInt("PREF__SORT_TYPE", 0));
    }

    @Override
    public void setSortType(FileSorter.SortOrder sortOrder) {
        prefs.edit().putInt("PREF__SORT_TYPE", sortOrder.getValue()).apply();
    }

    @Override
    public String getSubscriptionAccount() {
        return prefs.getString("PREF_SUBSCRIPTION_ACCOUNT", "");
    }

    @Override
    public void setSubscriptionAccount(String subscriptionAccount) {
        prefs.edit().putString("PREF_SUBSCRIPTION_ACCOUNT", subscriptionAccount).apply();
    }

    @Override
    public String getSubscriptionAccountStatus() {
        return prefs.getString("PREF_SUBSCRIPTION_ACCOUNT_STATUS", "");
    }

    @Override
    public void setSubscriptionAccountStatus(String subscriptionAccountStatus) {
        prefs.edit().putString("PREF_SUBSCRIPTION_ACCOUNT_STATUS", subscriptionAccountStatus).apply();
    }

    @Override
    public int getOffset() {
        return prefs.getInt("OFFSET", 0);
    }

    @Override
    public void setOffset(int offset) {
        prefs.edit().putInt("OFFSET", offset).apply();
    }

    @Override
    public void setUserPartner(String userPartner) {
        prefs.edit().putString("PREF__USER_PARTNER", userPartner).apply();
    }

    @Override
    public String getDisplayName() {
        // Read under "display_name" and Base64-decoded, matching setDisplayName.
        return decodeBase64(prefs.getString("display_name", ""));
    }

    @Override
    public void setSubscriptionProvider(String provider) {
        // Write-only here; no getter for this key exists in this class.
        prefs.edit().putString("PREF_SUBSCRIPTION_PROVIDER", provider).apply();
    }

    @Override
    public int getTerminationOrigin() {
        // 0 when unset.
        return prefs.getInt("PREF_TERMINATION_ORIGIN", 0);
    }

    @Override
    public void setTerminationOrigin(int terminationOrigin) {
        prefs.edit().putInt("PREF_TERMINATION_ORIGIN", terminationOrigin).apply();
    }

    @Override
    public String getLastActiveDate() {
        return prefs.getString("PREF_LAST_ACTIVE_DATE", "");
    }

    @Override
    public void setLastActiveDate(String lastActiveDate) {
        prefs.edit().putString("PREF_LAST_ACTIVE_DATE", lastActiveDate).apply();
    }

    @Override
    public int getQuotaRelative() {
        // Short key shared with the constructor's copy from PreferencesHelper.getQuotaRelative.
        return prefs.getInt("quotaRelative", 0);
    }

    @Override
    public void setQuotaRelative(int quotaRelative) {
        prefs.edit().putInt("quotaRelative", quotaRelative).apply();
    }

    @Override
    public long getQuotaUse() {
        return prefs.getLong("quotaUse", 0);
    }

    @Override
    public void setQuotaUse(long quotaUsed) {
        prefs.edit().putLong("quotaUse", quotaUsed).apply();
    }

    @Override
    public long getQuotaTotal() {
        return prefs.getLong("quotaTotal", 0);
    }

    @Override
    public void setQuotaTotal(long quotaTotal) {
        prefs.edit().putLong("quotaTotal", quotaTotal).apply();
    }

    @Override
    public void setGalleryEtag(String etag) {
        prefs.edit().putString("PREF_GALLERY_ETAG", etag).apply();
    }

    @Override
    public String getGalleryEtag() {
        return prefs.getString("PREF_GALLERY_ETAG", "");
    }

    @Override
    public String getSubscriptionRegion() {
        return prefs.getString("PREF_SUBSCRIPTION_REGION", "");
    }

    @Override
    public void setSubscriptionRegion(String subscriptionRegion) {
        prefs.edit().putString("PREF_SUBSCRIPTION_REGION", subscriptionRegion).apply();
    }

    @Override
    public void setPostponedDays(long days) {
        // Goes to the postpone file, not the main one, so clear() does not reset the count.
        postponePrefs.edit().putLong("PREF_POSTPONED_DAYS", days).apply();
    }

    @Override
    public long getPostponedDays() {
        // 0 when never postponed.
        return postponePrefs.getLong("PREF_POSTPONED_DAYS", 0);
    }

    @Override
    public SharedPreferences getMapPrefs() {
        return mapPrefs;
    }

    @Override
    public void setAndroid10Migrated(boolean android10Migrated) {
        prefs.edit().putBoolean("PREF_ANDROID_10_MIGRATED", android10Migrated).apply();
    }

    @Override
    public boolean isAndroid10Migrated() {
        return prefs.getBoolean("PREF_ANDROID_10_MIGRATED", false);
    }

    @Override
    public boolean isReviewDialogShown() {
        return prefs.getBoolean("REVIEW_DIALOG_SHOW", false);
    }

    @Override
    public void setReviewDialogShown(boolean reviewDialogShown) {
        prefs.edit().putBoolean("REVIEW_DIALOG_SHOW", reviewDialogShown).apply();
    }

    @Override
    public void setAcceptPermission(boolean acceptPermission) {
        // Stored in the policy file, so acceptance survives clear().
        policyPrefs.edit().putBoolean("PREF_ACCEPT_PERMISSION", acceptPermission).apply();
    }

    @Override
    public boolean isAcceptPermission() {
        return policyPrefs.getBoolean("PREF_ACCEPT_PERMISSION", false);
    }

    @Override
    public boolean isReadOnly() {
        return prefs.getBoolean("PREF_IS_READ_ONLY", false);
    }

    @Override
    public void setReadOnly(boolean isReadOnly) {
        prefs.edit().putBoolean("PREF_IS_READ_ONLY", isReadOnly).apply();
    }

    @Override
    public void setReadOnlyAlert(boolean readOnlyAlert) {
        prefs.edit().putBoolean("PREF_READ_ONLY_ALERT", readOnlyAlert).apply();
    }

    @Override
    public boolean isReadOnlyAlert() {
        return prefs.getBoolean("PREF_READ_ONLY_ALERT", false);
    }

    @Override
    public void setEmail(String email) {
        // Encoded with encodeBase64; getEmail decodes, so callers always see plain text.
        prefs.edit().putString("email", encodeBase64(email)).apply();
    }

    @Override
    public String getCookie() {
        // Session cookie in the main store under "current_cookie", separate from the cookie file
        // returned by getCookiePrefs().
        return decodeBase64(prefs.getString("current_cookie", ""));
    }

    @Override
    public void setCookie(String id) {
        prefs.edit().putString("current_cookie", encodeBase64(id)).apply();
    }

    @Override
    public void setAskedContactsPerms(boolean askedContactsPerms) {
        prefs.edit().putBoolean("ASKED_CONTACTS_PERMS_BEFORE", askedContactsPerms).apply();
    }

    @Override
    public boolean isAskedContactsPerms() {
        return prefs.getBoolean("ASKED_CONTACTS_PERMS_BEFORE", false);
    }

    @Override
    public void setAskedStoragePerms(boolean askedStoragePerms) {
        prefs.edit().putBoolean("ASKED_STORAGE_PERMS_BEFORE", askedStoragePerms).apply();
    }

    @Override
    public boolean isAskedStoragePerms() {
        return prefs.getBoolean("ASKED_STORAGE_PERMS_BEFORE", false);
    }

    @Override
    public void setPermissionsDenied(boolean isDenied) {
        prefs.edit().putBoolean("DENIED_PERMS", isDenied).apply();
    }

    @Override
    public boolean isPermissionsDenied() {
        return prefs.getBoolean("DENIED_PERMS", false);
    }

    /**
     * Null and empty both map to "", so a stored null reads back as "" rather than null.
     */
    public static String encodeBase64(String value) {
        if ((value == null) || (value.isEmpty())) {
            return "";
        }

        // getBytes() uses the platform default charset. Base64.DEFAULT also adds line breaks, e.g.
        // "ab" becomes "YWI=" followed by a newline; decodeBase64 reads this back.
        return Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
    }

    /**
     * Mirror of encodeBase64: null or empty input returns "" without decoding.
     */
    public static String decodeBase64(String value) {
        if ((value == null) || (value.isEmpty())) {
            return "";
        }

        // Base64.decode throws IllegalArgumentException on malformed input, so a non-Base64 value
        // under an encoded key propagates out of the getter.
        return new String(Base64.decode(value, Base64.DEFAULT));
    }

    @Override
    public void setDisplayName(String displayName) {
        prefs.edit().putString("display_name", encodeBase64(displayName)).apply();
    }

    @Override
    public void setUserExpiration(String userExpiration) {
        prefs.edit().putString("PREF__USER_EXPIRATION", userExpiration).apply();
    }

    @Override
    public void setUserCanceled(boolean userCanceled) {
        prefs.edit().putBoolean("PREF__USER_CANCELED", userCanceled).apply();
    }

    @Override
    public boolean isUserCanceled() {
        return prefs.getBoolean("PREF__USER_CANCELED", false);
    }

    @Override
    public void setUserStatus(String userStatus) {
        prefs.edit().putString("PREF__USER_STATUS", userStatus).apply();
    }

    @Override
    public boolean isShowWizard() {
        // Returns true when unset.
        return prefs.getBoolean("PREF_SHOW_WIZARD", true);
    }

    @Override
    public void setShowWizard(boolean isShowWizard) {
        prefs.edit().putBoolean("PREF_SHOW_WIZARD", isShowWizard).apply();
    }

    @Override
    public String getSelectedAccount() {
        return prefs.getString("PREF_ACCOUNT_SELECTED", "");
    }

    @Override
    public void setSelectedAccount(String email) {
        prefs.edit().putString("PREF_ACCOUNT_SELECTED", email).apply();
    }

    @Override
    public void setCountryLogin(String login) {
        // Written during the constructor's copy; no getter in this class reads this key.
        prefs.edit().putString("country_login", login).apply();
    }

    @Override
    public void setJwtBackendAuth(String jwt) {
        prefs.edit().putString("JWT_BACKEND_AUTH", jwt).apply();
    }

    @Override
    public String getJwtBackendAuth() {
        return prefs.getString("JWT_BACKEND_AUTH", "");
    }

    @Override
    public boolean isAutoUploadEnabled() {
        return prefs.getBoolean("PREF__AUTO_UPLOAD_ENABLED", false);
    }

    @Override
    public void setAutoUploadEnabled(boolean autouploadEnabled) {
        prefs.edit().putBoolean("PREF__AUTO_UPLOAD_ENABLED", autouploadEnabled).apply();
    }

    @Override
    public boolean isFinishAutoUploadSettings() {
        // Defaults to true, unlike most flags here that default to false.
        return prefs.getBoolean("PREF__FINISH_AUTO_UPLOAD_SETTINGS", true);
    }

    @Override
    public void setFinishAutoUploadSettings(boolean finishAutoUploadSettings) {
        prefs.edit().putBoolean("PREF__FINISH_AUTO_UPLOAD_SETTINGS", finishAutoUploadSettings).apply();
    }

    @Override
    public boolean isFinishAutoUploadAsk() {
        // Defaults to false, the opposite of isFinishAutoUploadSettings.
        return prefs.getBoolean("PREF__FINISH_AUTO_UPLOAD_ASK", false);
    }
    @Override
    public void setFinishAutoUploadAsk(boolean finishAutoUploadAsk) {
        prefs.edit().putBoolean("PREF__FINISH_AUTO_UPLOAD_ASK", finishAutoUploadAsk).apply();
    }
    @Override
    public boolean isAutoUploadPhotos() {
        // Photos, videos, audios and Wi-Fi-only default to true; charging and screenshots default
        // to false.
        return prefs.getBoolean("PREF__AUTO_UPLOAD_PHOTOS_ENABLED", true);
    }

    @Override
    public void setAutoUploadPhotos(boolean autoUploadPhotos) {
        prefs.edit().putBoolean("PREF__AUTO_UPLOAD_PHOTOS_ENABLED", autoUploadPhotos).apply();
    }

    @Override
    public boolean isAutoUploadVideos() {
        return prefs.getBoolean("PREF__AUTO_UPLOAD_VIDEOS_ENABLED", true);
    }

    @Override
    public void setAutoUploadVideos(boolean autoUploadVideos) {
        prefs.edit().putBoolean("PREF__AUTO_UPLOAD_VIDEOS_ENABLED", autoUploadVideos).apply();
    }

    @Override
    public boolean isAutoUploadWifiEnabled() {
        return prefs.getBoolean("PREF__AUTO_UPLOAD_WIFI_ENABLED", true);
    }

    @Override
    public void setAutoUploadWifiEnabled(boolean autoUploadWifiOnlyEnabled) {
        prefs.edit().putBoolean("PREF__AUTO_UPLOAD_WIFI_ENABLED", autoUploadWifiOnlyEnabled).apply();
    }

    @Override
    public boolean isAutoUploadAudios() {
        return prefs.getBoolean("PREF__AUTO_UPLOAD_AUDIOS_ENABLED", true);
    }

    @Override
    public void setAutoUploadAudios(boolean autoUploadAudios) {
        prefs.edit().putBoolean("PREF__AUTO_UPLOAD_AUDIOS_ENABLED", autoUploadAudios).apply();
    }

    @Override
    public boolean isAutoUploadCharging() {
        // False when unset.
        return prefs.getBoolean("PREF__AUTO_UPLOAD_CHARGING_ENABLED", false);
    }

    @Override
    public void setAutoUploadCharging(boolean autoUploadChargingEnabled) {
        prefs.edit().putBoolean("PREF__AUTO_UPLOAD_CHARGING_ENABLED", autoUploadChargingEnabled).apply();
    }

    @Override
    public int getAutoUploadNightMode() {
        // -1 when unset, matching the "unset" convention of getShowHiddenFiles.
        return prefs.getInt("PREF_AUTO_UPLOAD_NIGHT_MODE_ENABLED", -1);
    }

    @Override
    public void setAutoUploadNightMode(int autoUploadNightModeEnabled) {
        prefs.edit().putInt("PREF_AUTO_UPLOAD_NIGHT_MODE_ENABLED", autoUploadNightModeEnabled).apply();
    }

    @Override
    public String getQuotaType() {
        // Null when unset, so callers must handle null here.
        return prefs.getString("quota type", null);
    }

    @Override
    public void setQuotaType(String quotaType) {
        prefs.edit().putString("quota type", quotaType).apply();
    }

    @Override
    public int getSystemDarkMode() {
        // Returns 16 when unset; the value is passed through without interpretation.
        return prefs.getInt("PREF_SYSTEM_DARK_MODE", 16);
    }

    @Override
    public void setSystemDarkMode(int systemDarkMode) {
        prefs.edit().putInt("PREF_SYSTEM_DARK_MODE", systemDarkMode).apply();
    }

    @Override
    public String getUserQuotaUsage() {
        // Key with spaces; stored as plain text.
        return prefs.getString("user quota usage", "");
    }

    @Override
    public void setUserQuotaUsage(String used) {
        prefs.edit().putString("user quota usage", used).apply();
    }

    @Override
    public void setUserQuota(int quota) {
        // Also filled from AccountInfo.getQuota() by the constructor's copy.
        prefs.edit().putInt("PREF__USER_QUOTA", quota).apply();
    }

    @Override
    public int getUserQuota() {
        return prefs.getInt("PREF__USER_QUOTA", 0);
    }

    @Override
    public void setUsedQuota(long quota) {
        // Separate key from quotaUse; the two are not kept in sync here.
        prefs.edit().putLong("PREF__USED_QUOTA", quota).apply();
    }

    @Override
    public long getUsedQuota() {
        return prefs.getLong("PREF__USED_QUOTA", 0);
    }

    @Override
    public void setPendingFileSize(int pendingFileSize) {
        prefs.edit().putInt("PREF_PENDING_FILE_SIZE", pendingFileSize).apply();
    }

    @Override
    public int getPendingFileSize() {
        // 0 when unset.
        return prefs.getInt("PREF_PENDING_FILE_SIZE", 0);
    }

}
