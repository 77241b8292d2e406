/*
 * Declares the typed settings API the app reads and writes instead of touching SharedPreferences
 * keys directly. Implementations expose several backing SharedPreferences, and the default methods
 * here are built only on getPrefs() and getLongValue/setLongValue. Any implementation therefore
 * gets them for free, provided getPrefs() returns the main store. Writes in the default methods
 * use apply(): the in-memory value changes at once and the disk write happens later, so a read
 * straight after a set sees the new value.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.util3.FileSorter;

/**
 * Access to the app settings kept in SharedPreferences.
 */
public interface PrefsStore {

    /**
     * Wipes stored settings; the implementation below empties the main, cookie and map stores but
     * keeps its migration flag, so the one-time copy does not run again afterwards.
     */
    void clear();

    /**
     * Main store, and the one every default method below reads and writes, so an implementation
     * must return the same instance each time for those values to persist consistently.
     */
    SharedPreferences getPrefs();

    SharedPreferences getCookiePrefs();

    SharedPreferences getMapPrefs();

    /**
     * Guards the one-time copy of older values done by the implementation's constructor; setting
     * it false makes the next construction copy them again.
     */
    void setMigrated(boolean isMigrated);

    boolean isAndroid10Migrated();

    boolean isAccountMigrated();

    void setAndroid10Migrated(boolean android10Migrated);

    void setAccountMigrated(boolean accountMigrated);

    boolean isAcceptPermission();

    void setAcceptPermission(boolean acceptPermission);

    void setUserPartnerUserId(String userPartnerUserId);

    String getUserPartnerUserId();

    void setGateway(String gateway);

    String getGateway();

    boolean isNotificationFirstSync();

    void setNotificationFirstSync(boolean isNotificationFirstSync);

    long getNotificationFreeSpace();

    void setNotificationFreeSpace(long notificationFreeSpace);

    long getFreeSpace();

    void setFreeSpace(long freeSpace);

    void setFirstDateToCompare(long firstDateToCompare);

    long getFirstDateToCompare();

    void setValidPayway(boolean validPayway);

    boolean isValidPayway();

    void setPayDialogShown(boolean payDialogShown);

    boolean isPayDialogShown();

    /**
     * Stores a long under a caller-chosen key in the main store; getFolderId/setFolderId are built
     * on this pair.
     */
    void setLongValue(String contentOfCallKey, long contentOfCall);

    /**
     * Unset keys read as 0 in SharedPrefsStore, so 0 cannot be told apart from "never written".
     */
    long getLongValue(String contentOfCallKey);

    boolean isRemoteConfigPlacesEnabled();

    boolean isGridView();

    void setGridView(boolean isGridView);

    boolean isMaintenanceOn();

    void setMaintenanceOn(boolean maintenanceOn);

    boolean isUpgradePromotion();

    void setUpgradePromotion(boolean upgradePromotion);

    void setUserExpiration(String userExpiration);

    String getUserExpiration();

    void setGamificationId(String id);

    String getGamificationId();

    void setBiometricAuthentication(boolean isPinBiometricAuthentication);

    boolean isBiometricAuthentication();

    void setUserCanceled(boolean userCanceled);

    boolean isUserCanceled();

    void setUserStatus(String userStatus);

    String getUserStatus();

    void setEmail(String email);

    String getEmail();

    void setUserType(String userType);

    String getUserType();

    String getCookie();

    void setCookie(String id);

    void setDisplayName(String displayName);

    String getDisplayName();

    /**
     * SharedPrefsStore returns true when unset.
     */
    boolean isShowWizard();

    void setShowWizard(boolean isShowWizard);

    /**
     * Plain int, stored and returned without range checks; meaning of the values is up to callers.
     */
    int getTerminationOrigin();

    void setTerminationOrigin(int terminationOrigin);

    String getLastActiveDate();

    void setLastActiveDate(String lastActiveDate);

    String getSelectedAccount();

    void setSelectedAccount(String email);

    void setCountryLogin(String countryLogin);

    void setJwtBackendAuth(String jwt);

    String getJwtBackendAuth();

    boolean isPermissionsDenied();

    void setPermissionsDenied(boolean isDenied);

    void setAskedContactsPerms(boolean askedContactsPerms);

    boolean isAskedContactsPerms();

    void setAskedStoragePerms(boolean askedStoragePerms);

    boolean isAskedStoragePerms();

    boolean isAutoUploadEnabled();

    void setAutoUploadEnabled(boolean autouploadEnabled);

    boolean isFinishAutoUploadSettings();

    void setFinishAutoUploadSettings(boolean finishAutoUploadSettings);

    boolean isFinishAutoUploadAsk();

    void setFinishAutoUploadAsk(boolean finishAutoUploadAsk);

    boolean isAutoUploadPhotos();

    boolean isAutoUploadVideos();

    boolean isAutoUploadWifiEnabled();

    boolean isAutoUploadAudios();

    boolean isAutoUploadCharging();

    void setReadOnly(boolean read);

    boolean isReadOnly();

    /**
     * Int rather than boolean; the implementation returns -1 when it was never written, which lets
     * callers tell "unset" from any stored choice.
     */
    int getAutoUploadNightMode();

    void setAutoUploadNightMode(int autoUploadNightModeEnabled);

    void setAutoUploadPhotos(boolean autoUploadPhotos);

    void setAutoUploadVideos(boolean autoUploadVideos);

    void setAutoUploadWifiEnabled(boolean autoUploadWifiOnlyEnabled);

    void setAutoUploadAudios(boolean autoUploadAudios);

    void setAutoUploadCharging(boolean autoUploadChargingEnabled);

    /**
     * Can return null in the implementation when never set, unlike most string getters here, which
     * fall back to an empty string.
     */
    String getQuotaType();

    void setQuotaType(String quotaType);

    int getQuotaRelative();

    void setQuotaRelative(int quotaRelative);

    long getQuotaUse();

    void setQuotaUse(long quotaUsed);

    long getQuotaTotal();

    void setQuotaTotal(long quotaTotal);

    int getSystemDarkMode();

    void setSystemDarkMode(int systemDarkMode);

    void setGalleryEtag(String etag);

    String getGalleryEtag();

    String getSubscriptionAccount();

    void setSubscriptionAccount(String subscriptionAccount);

    String getSubscriptionAccountStatus();

    void setSubscriptionAccountStatus(String subscriptionAccountStatus);

    void setSubscriptionProvider(String provider);

    String getUserQuotaUsage();

    void setUserQuotaUsage(String used);

    void setUserQuota(int quota);

    int getUserQuota();

    void setUsedQuota(long quota);

    long getUsedQuota();

    String getUserPartner();

    void setUserPartner(String userPartner);

    String getSubscriptionRegion();

    void setSubscriptionRegion(String subscriptionRegion);

    void setPendingFileSize(int pendingFileSize);

    int getPendingFileSize();

    void setPostponedDays(long days);

    long getPostponedDays();

    void setReviewDialogShown(boolean reviewDialogShown);

    boolean isReviewDialogShown();

    boolean isReadOnlyAlert();

    void setReadOnlyAlert(boolean readOnlyAlert);

    /** Automatic uploads section **/
    void setAutoUploadsSortPath(String path);
    String getAutoUploadsSortPath();

    /**
     * SortOrder is stored as its int value and rebuilt with SortOrder.fromValue on read.
     */
    FileSorter.SortOrder getAutoUploadsSortType();
    void setAutoUploadsSortType(FileSorter.SortOrder sortOrder);

    String getScreenshotsPath();
    void setScreenshotsPath(String screenshotsPath);

    boolean isAutoUploadScreenshots();
    void setAutoUploadScreenshots(boolean autoUploadScreenshots);

    FileSorter.SortOrder getSortType();
    void setSortType(FileSorter.SortOrder sortOrder);

    String getCountry();
    void setCountry(String country);

    /**
     * Int flag; the implementation returns -1 when unset.
     */
    void setShowHiddenFiles(int showHiddenFiles);
    int getShowHiddenFiles();

    int getOffset();

    void setOffset(int offset);

    /** Selection mode of the file lists, kept with the other list settings. */
    default boolean isSelectionMode() {
        // Read-only here: no setter in this interface writes this key, so it stays false until
        // some other code puts it into getPrefs().
        return getPrefs().getBoolean("PREF_SELECTION_MODE", false);
    }

    default long getFolderId() {
        // Goes through getLongValue so the implementation's default applies, 0 in SharedPrefsStore
        // when no folder was stored.
        return getLongValue("PREF_FOLDER_ID");
    }

    default void setFolderId(long id) {
        setLongValue("PREF_FOLDER_ID", id);
    }

    /** Whether the product (upgrade) banner is showing. */
    default void setProductBannerVisible(boolean visible) {
        // Write-only here; nothing in this interface reads the key back.
        getPrefs().edit().putBoolean("PREF_PRODUCT_BANNER_VISIBLE", visible).apply();
    }

    /** The backup reminder was already sent. */
    default boolean isReminderSent() {
        // False until the key is written; no setter for it is declared in this interface.
        return getPrefs().getBoolean("PREF_REMINDER_SENT", false);
    }

    /** The backup reminder is switched on (it is unless turned off). */
    default boolean isReminderEnabled() {
        // Defaults to true, so only an explicit false stored under this key turns the reminder
        // off.
        return getPrefs().getBoolean("PREF_REMINDER_ENABLED", true);
    }

    default boolean isFilterApplied() {
        return getPrefs().getBoolean("PREF_FILTER_APPLIED", false);
    }

    /** Highest count of pending uploads seen since the queue last ran empty. */
    default int getLastPendingCount() {
        // Returns 0 when nothing was stored yet.
        return getPrefs().getInt("PREF_LAST_PENDING_COUNT", 0);
    }

    default void setLastPendingCount(int count) {
        // Overwrites unconditionally; keeping the maximum is left to the caller, e.g. current 3
        // after a stored 5 must be skipped by the caller.
        getPrefs().edit().putInt("PREF_LAST_PENDING_COUNT", count).apply();
    }

    /** Set when the auto-upload folder path is reset (folder sync screen). */
    default void setUploadPathReset(boolean reset) {
        // Write-only here; readers of this flag use the key directly on getPrefs().
        getPrefs().edit().putBoolean("PREF_UPLOAD_PATH_RESET", reset).apply();
    }

    /** Set when the camera-upload permissions changed and their state must be read again. */
    default void setRefreshPermissionState(boolean refresh) {
        // Write-only here, like setUploadPathReset.
        getPrefs().edit().putBoolean("PREF_REFRESH_PERMISSION_STATE", refresh).apply();
    }
}
