/*
 * Builds analytics events for file actions and screens and sends them to Firebase Analytics,
 * Google Analytics and NewRelic, attaching the current user's profile mapped from the PrefsStore.
 * sendEvent logs to Firebase and, when a user is known, to Google Analytics, while logEventOnly
 * logs to Firebase only. Mutable state ties calls together: setSectionName sets the section later
 * read by buildArchiveEvent, markLoginTime starts a timer that logHomeEvent(false) consumes, and
 * markHomeEntered arms a flag that logHomeEvent(true) consumes. The Firebase and Google Analytics
 * clients are set after construction, and each send path skips a client that is still null.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.newrelic.agent.android.NewRelic;
import com.brivivel.android.data.db.room.model.OCFile;

import app.base2.BaseFilesPresenter;
import app.util3.AnalyticsHelper;
import app.util3.FileUtils2;
import app.util3.MimeUtils;
import account.AccountStore;
import app.prefs.PrefsStore;
import app.mappers.AccountMapper;
import app.account.AccountInfo;
import analytics.BundleParams;
import app.data.FileDataSource;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FirebaseEventTracker implements EventTracker, FileDataSource {
    public static final String TAG = FirebaseEventTracker.class.getSimpleName();

    /**
     * the remote config instance
     */
    public FirebaseRemoteConfig remoteConfig;

    /**
     * the account manager
     */
    public final PrefsStore accountManager;

    public final AccountStore instanceProvider;

    /**
     * Set by markHomeEntered and cleared by markLoginTime and after the home event is recorded, so
     * one entry yields at most one home event.
     */
    public boolean homeEntered = false;
    /**
     * Holds the wall-clock login time in milliseconds while a login is pending, with -1 as the
     * sentinel for no pending login.
     */
    public long loginTimeMillis = -1L;
    /**
     * Default section used until setSectionName receives a non-empty screen name.
     */
    public String sectionName = "Secciones Menú";
    public FileDataSource parent;
    public FirebaseAnalytics firebaseAnalytics;
    public Tracker gaTracker;

    public FirebaseEventTracker(Context context, PrefsStore prefsStore, AccountStore accountStore) {
        this.accountManager = prefsStore;
        // parent starts as this tracker, so getParent returns the tracker itself unless the public
        // field is reassigned.
        this.parent = this;
        this.instanceProvider = accountStore;
    }

    @Override
    public void markHomeEntered() {
        homeEntered = true;
    }

    @Override
    public void logHomeEvent(boolean afterResume) {
        Map<String, Object> params = buildDeviceParams();

        // With afterResume true the home event is recorded only if markHomeEntered ran since the
        // last one; with false the elapsed time is recorded only when markLoginTime set a start
        // time.
        if (afterResume) {
            if (!homeEntered) return;
            boolean sent = NewRelic.recordCustomEvent("appMetricEventDrive", "home", params);
            homeEntered = false;
            FileUtils2.Companion.logError(TAG, "logNewRelicHomeEvent()", "NewRelicHomeEvent:" + sent);
        } else {
            if (loginTimeMillis == -1L) return;

            String instanceUrl;
            try {
                instanceUrl = instanceProvider.getBaseUrl();
            } catch (Exception e) {
                FileUtils2.Companion.logWarning(TAG, "logNewRelicHomeEvent()", String.valueOf(e.getMessage()));
                instanceUrl = "";
            }

            // The field is reused to hold the elapsed time before being reset. For example, a
            // login marked at 1000 ms and this call at 4500 ms report timeSinceLogin 3500.
            loginTimeMillis = new Date().getTime() - loginTimeMillis;
            params.put("timeSinceLogin", loginTimeMillis);
            params.put("instance", instanceUrl);

            boolean sent = NewRelic.recordCustomEvent("appMetricEventDrive", "timeSinceLogin", params);
            FileUtils2.Companion.logError(TAG, "logNewRelicHomeEvent()", "NewRelicTimeSinceLoginEvent:" + sent);
            // Resetting to -1 makes later calls return early until markLoginTime runs again.
            loginTimeMillis = -1L;
        }
    }

    @Override
    public BundleParams buildFileEvent(String categoryDescription, String fallbackIdentifier, OCFile file) {
        // With a file, describeFile gets an empty prefix, so the description is "Carpeta" or
        // "Archivo (type)". Without a file, the fallback identifier is used as is, and the
        // category description fills the first two BundleParams arguments.
        String fileDescription = (file != null)
                ? describeFile("", file)
                : fallbackIdentifier;
        return new BundleParams(categoryDescription, categoryDescription, fileDescription);
    }

    @Override
    public void setSectionName(BaseFilesPresenter presenter) {
        String presenterScreenName = AnalyticsHelper.getScreenNameOf(presenter);
        // An empty screen name leaves the previous section in place rather than blanking it.
        if (!presenterScreenName.isEmpty()) {
            sectionName = presenterScreenName;
        }
    }

    @Override
    public void trackEventParts(String categoryPart, String actionPart, String tag) {
        sendEvent(new BundleParams(categoryPart, actionPart, tag));
    }

    /**
     * Returns "Carpeta" for folders and "Archivo (type)" otherwise, preceded by the prefix and a
     * space when the prefix is non-empty. For example, prefix "Mover" on a folder gives "Mover
     * Carpeta", and a null prefix is treated like an empty one.
     */
    public final String describeFile(String prefix, OCFile file) {
        boolean isFolder = file != null && file.isFolder();
        if (isFolder) {
            return (prefix != null && !prefix.isEmpty()) ? prefix + " Carpeta" : "Carpeta";
        }
        return (prefix != null && !prefix.isEmpty())
                ? prefix + " Archivo (" + MimeUtils.getFileType(file) + ")"
                : "Archivo (" + MimeUtils.getFileType(file) + ")";
    }

    public final Map<String, Object> buildDeviceParams() {
        AccountInfo account = getCurrentUser();
        Map<String, Object> params = new HashMap<>();
        params.put("device_category", "Android");
        params.put("device_manufacturer", Build.MANUFACTURER);
        params.put("device_type", "Android");
        params.put("device_model", Build.MODEL);
        // Falls back to "unknown" when there is no account or its id is null or empty, so these
        // params always carry a user_id.
        if (account != null && account.getId() != null && !account.getId().isEmpty()) {
            params.put("user_id", account.getId());
        } else {
            params.put("user_id", "unknown");
        }
        return params;
    }


    public PrefsStore getAccountManager() {
        return accountManager;
    }

    /**
     * Return an object containing the current User data.
     *
     * @return the current user data
     */
    public final AccountInfo getCurrentUser() {
        return AccountMapper.map(getAccountManager());
    }

    public void setUserProperties(AccountInfo currentUserInfo) {
        // Without a Firebase client nothing is set, including the Crashlytics and NewRelic user
        // ids.
        if (firebaseAnalytics == null) {
            return;
        }
        if (currentUserInfo != null) {
            firebaseAnalytics.setUserId(currentUserInfo.getId());
            firebaseAnalytics.setUserProperty("userType", String.valueOf(currentUserInfo.getType()));
            firebaseAnalytics.setUserProperty("subscriptionType", String.valueOf(currentUserInfo.getAccount()));
            firebaseAnalytics.setUserProperty("userId", String.valueOf(currentUserInfo.getId()));
            firebaseAnalytics.setUserProperty("consumedQuota", String.valueOf(currentUserInfo.getUsedQuota()));
            firebaseAnalytics.setUserProperty("country", String.valueOf(currentUserInfo.getCountryCode()));
            firebaseAnalytics.setUserProperty("device", Build.MODEL);
            firebaseAnalytics.setUserProperty("os", "ANDROID");
            firebaseAnalytics.setUserProperty("partner", "EXAMPLEPARTNER");
            firebaseAnalytics.setUserProperty("paymentMethod", String.valueOf(currentUserInfo.getGateway()));
            firebaseAnalytics.setUserProperty("version", String.valueOf(Build.VERSION.SDK_INT));
            // Crashlytics and NewRelic user ids are set only for a non-empty id. The Firebase
            // properties above are set regardless, with String.valueOf turning a null value into
            // "null".
            if (currentUserInfo.getId() != null && !currentUserInfo.getId().isEmpty()) {
                FirebaseCrashlytics.getInstance().setUserId(currentUserInfo.getId());
                NewRelic.setUserId(currentUserInfo.getId());
            }
        }
    }

    /**
     * Sends the event to Firebase Analytics and Google Analytics.
     *
     * @param object the event to send
     */
    @Override
    public void sendEvent(BundleParams object) {

        AccountInfo currentUserInfo = getCurrentUser();

        // Spaces in the key are replaced by underscores for the Firebase event name, so "Subir
        // archivo" becomes "Subir_archivo". User properties are refreshed after each event.
        if (firebaseAnalytics != null) {
            String eventName = object.getKey();
            if(eventName.contains(" ")){
                eventName = eventName.replace(" ","_");
            }
            firebaseAnalytics.logEvent(eventName, object.getBundle());
            setUserProperties(currentUserInfo);
        }

        // The Google Analytics hit is skipped when no user info is available. The key becomes the
        // category, the BundleParams category the action and the tag the label. Dimensions 1 to 9
        // mirror the Firebase user properties, with 6 to 9 lowercased.
        if (gaTracker != null && currentUserInfo != null) {
            String eventName = object.getKey();
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(eventName)
                    .setAction(object.getCategory())
                    .setLabel(object.getTag())
                    .setCustomDimension(1, "" + currentUserInfo.getType())
                    .setCustomDimension(2, "" + currentUserInfo.getAccount())
                    .setCustomDimension(3, "" + currentUserInfo.getId())
                    .setCustomDimension(4, "" + currentUserInfo.getUsedQuota())
                    .setCustomDimension(5, "" + currentUserInfo.getCountryCode())
                    .setCustomDimension(6, "" + Build.MODEL.toLowerCase())
                    .setCustomDimension(7, "" + "ANDROID".toLowerCase())
                    .setCustomDimension(8, "" + "EXAMPLEPARTNER".toLowerCase())
                    .setCustomDimension(9, "" + String.valueOf(currentUserInfo.getGateway()).toLowerCase())
                    .build());
        }
    }

    @Override
    public void logEventOnly(BundleParams object) {
        AccountInfo currentUserInfo = getCurrentUser();

        if (firebaseAnalytics != null) {
            String eventName = object.getKey();
            if(eventName.contains(" ")){
                eventName = eventName.replace(" ","_");
            }
            firebaseAnalytics.logEvent(eventName, object.getBundle());
            setUserProperties(currentUserInfo);
        }
    }

    @Override
    public void markLoginTime() {
        homeEntered = false;
        loginTimeMillis = new Date().getTime();
    }

    @Override
    public FileDataSource getParent() {
        return parent;
    }

    @Override
    public BundleParams buildSimpleEvent(String text) {
        // Delegates with no file, so the event's tag is the text itself.
        return buildArchiveEvent(text, null);
    }

    @Override
    public BundleParams buildArchiveEvent(String action, OCFile file) {

        // sectionName is read at build time, so setSectionName must run first for the event to
        // carry the current screen.
        String section = sectionName;

        String fileDescription = (file != null)
                ? describeFile(action, file)
                : action;
        // The first argument is fixed to "Archivos" for every event built here, whatever the
        // action.
        return new BundleParams("Archivos", section, fileDescription);
    }
}
