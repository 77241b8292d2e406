/*
 * Declares the settings API that PreferenceStore implements: paired getters and setters over keyed
 * values, plus clear and access to the cookie store. Callers that depend on this interface rather
 * than the class can set the migration flag but not read it, since only setMigrated is declared. A
 * few setters have no matching getter declared here: setCountryLogin and
 * setSubscriptionProvider.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.util2.FileSorter;

public interface PreferenceStoreContract {
    /**
     * In PreferenceStore this empties both the main store and the cookie store, including the
     * migration flag.
     */
    void clear();

    /**
     * Exposes the raw SharedPreferences rather than typed accessors, so callers pick their own
     * keys in it.
     */
    SharedPreferences getCookiePreferences();

    boolean isAccountMigrated();

    void setAccountMigrated(boolean isAccountMigrated);

    boolean isAndroid10Migrated();

    void setAndroid10Migrated(boolean isMigrated);

    boolean isAutoUploadEnabled();

    void setAutoUploadEnabled(boolean enabled);

    boolean isAutoUploadRoamingEnabled();

    void setAutoUploadRoamingEnabled(boolean enabled);

    boolean isAutoUploadScreenshotsEnabled();

    void setAutoUploadScreenshotsEnabled(boolean isAutoUploadScreenshotsEnabled);

    boolean isAutoUploadWifiEnabled();

    void setAutoUploadWifiEnabled(boolean enabled);

    boolean isBiometricAuthentication();

    void setBiometricAuthentication(boolean isBiometricAuthentication);

    boolean isPayDialogShown();

    void setPayDialogShown(boolean payDialogShown);

    boolean isFinishAutoUploadAsk();

    void setFinishAutoUploadAsk(boolean isFinishAutoUploadAsk);

    boolean isFinishAutoUploadSettings();

    void setFinishAutoUploadSettings(boolean isFinished);

    boolean isGridView();

    void setGridView(boolean isGridView);

    /**
     * Setting false makes the next PreferenceStore construction rerun the copy from the old
     * storage.
     */
    void setMigrated(boolean isMigrated);

    boolean isReadOnlyAlert();

    void setReadOnlyAlert(boolean isReadOnlyAlert);

    boolean isReviewDialogShown();

    /**
     * The setter is named Show and the getter Shown; both act on the same key.
     */
    void setReviewDialogShow(boolean isReviewDialogShow);

    boolean isShowWizard();

    void setShowWizard(boolean isShowWizard);

    boolean isUserCanceled();

    void setUserCanceled(boolean userCanceled);

    boolean isValidPayway();

    void setValidPayway(boolean isValidPayway);

    /**
     * Sort types persist as int codes; the automatic-uploads and general sort types use different
     * keys and different unset codes.
     */
    FileSorter.SortType getAutomaticUploadsSortType();

    void setAutomaticUploadsSortType(FileSorter.SortType type);

    FileSorter.SortType getSortType();

    void setSortType(FileSorter.SortType type);

    String getAccountSelected();

    void setAccountSelected(String accountSelected);

    long getAudioQuotaType();

    void setAudioQuotaType(long audioQuotaType);

    String getAutomaticUploadsSortPath();

    void setAutomaticUploadsSortPath(String automaticUploadsSortPath);

    String getAutoUploadScreenshotsPath();

    void setAutoUploadScreenshotsPath(String autoUploadScreenshotsPath);

    String getCountry();

    void setCountry(String country);

    void setCountryLogin(String countryLogin);

    /**
     * PreferenceStore stores the current cookie, display name, email and gamification ID
     * Base64-encoded; a null passed in reads back as an empty string.
     */
    String getCurrentCookie();

    void setCurrentCookie(String currentCookie);

    String getDisplayName();

    void setDisplayName(String displayName);

    void setEmail(String email);

    String getEmail();

    long getFirstDateToCompare();

    void setFirstDateToCompare(long firstDateToCompare);

    String getGalleryEtag();

    void setGalleryEtag(String etag);

    String getGateway();

    void setGateway(String gateway);

    /**
     * Both free-space pairs share one key in PreferenceStore, so they always return the same
     * value.
     */
    long getFreeSpaceNotification();

    void setFreeSpaceNotification(long notificationFreeSpace);

    long getNotificationFreeSpace();

    void setNotificationFreeSpace(long notificationFreeSpace);

    boolean isSpaceAlertShown();

    void setSpaceAlertShown(boolean spaceAlertShown);

    boolean isShowHiddenFiles();

    void setShowHiddenFiles(boolean showHiddenFiles);

    void setShowHiddenFiles(int showHiddenFiles);

    String getLastActiveDate();

    void setLastActiveDate(String lastActiveDate);

    String getSubscriptionAccountStatus();

    void setSubscriptionAccountStatus(String subscriptionAccountStatus);

    String getSubscriptionAccount();

    void setSubscriptionAccount(String subscriptionAccount);

    long getQuotaTotal();

    void setQuotaTotal(long quotaTotal);

    /**
     * QuotaUse and UsedQuota live under different keys; writing one leaves the other unchanged.
     */
    long getQuotaUse();

    void setQuotaUse(long quotaUse);

    long getImageQuotaType();

    void setImageQuotaType(long imageQuotaType);

    long getOtherQuotaType();

    void setOtherQuotaType(long otherQuotaType);

    String getUserExpiration();

    void setUserExpiration(String userExpiration);

    String getUserGamificationId();

    void setUserGamificationId(String userGamificationId);

    String getUserPartner();

    void setUserPartner(String userPartner);

    String getUserPartnerUserId();

    void setUserPartnerUserId(String userPartnerUserId);

    /**
     * The getter and setter names differ, but both use the int key PREF__USER_QUOTA.
     */
    int getUserQuota();

    void setUserQuotaValue(int userQuota);

    /**
     * Returns active when nothing has been stored.
     */
    String getUserStatus();

    void setUserStatus(String userStatus);

    String getUserType();

    void setUserType(String userType);

    long getTextQuotaType();

    void setTextQuotaType(long textQuotaType);

    int getTerminationOrigin();

    void setTerminationOrigin(int terminationOrigin);

    long getUsedQuota();

    void setUsedQuota(long usedQuota);

    int getQuotaRelative();

    void setQuotaRelative(int quotaRelative);

    void setSubscriptionProvider(String subscriptionProvider);

    long getVideoQuotaType();

    void setVideoQuotaType(long videoQuotaType);

    /** Set when the auto-upload folder path is reset (folder sync screen). */
    void setUploadReset(boolean reset);
}
