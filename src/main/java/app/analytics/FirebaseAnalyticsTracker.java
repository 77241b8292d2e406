/*
 * Turns app actions into analytics. It builds BundleParams events and sends them to Firebase
 * Analytics and to a Google Analytics Tracker, with the user's plan attached as properties and
 * dimensions. It also records login, landing, home and timing events in New Relic.
 * firebaseAnalytics, tracker and remoteConfig arrive through AnalyticsTrackerInjector after
 * construction, and every send is skipped while its client is null. The home and timing events
 * depend on call order: startSession stamps loginTime, markHomePending arms the home event, and
 * sendHomeEvent consumes each at most once.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.newrelic.agent.android.NewRelic;
import com.brivivel.android.data.db.room.model.OCFile;

import app.account.AccountUtils;
import app.account2.AccountProvider;
import app.media.BundleParams;
import app.photoeditor.EditResultListener;
import app.prefs.PreferenceStoreContract;
import subscription.AccountPlan;
import app.ui.mvvm.FileActionsPresenter;
import app.util2.FileUtils;
import app.util2.ScreenNames;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalyticsTracker implements AnalyticsTracker, EditResultListener {
    public static final String TAG = FirebaseAnalyticsTracker.class.getSimpleName();

    public FirebaseAnalytics firebaseAnalytics;

    public FirebaseRemoteConfig remoteConfig;

    public final PreferenceStoreContract userPreferences;

    /**
     * Armed by markHomePending and cleared by startSession and after one home event, so
     * startSession has to run before markHomePending for the home event to fire.
     */
    public boolean loginPending = false;

    /**
     * Epoch milliseconds from startSession, or -1 when no timing is owed; sendHomeEvent briefly
     * stores the elapsed time here before resetting it to -1.
     */
    public long loginTime = -1L;

    /**
     * Last non-empty title from updateTitle, starting empty; createFileEvent puts it in every
     * event it builds.
     */
    public String folderTitle = "";

    public Tracker tracker;

    public EditResultListener photoEditorAnalytics;
    public final AccountProvider accountProvider;

    public FirebaseAnalyticsTracker(Context context, PreferenceStoreContract userPreferences, AccountProvider accountProvider) {
        this.userPreferences = userPreferences;
        // The tracker is its own photo editor listener, so edit results from
        // getPhotoEditorAnalytics flow into onEditFinished and then logAnalyticsEvent.
        photoEditorAnalytics = this;
        this.accountProvider = accountProvider;
    }

    public void  startSession() {
        loginPending = false;
        loginTime = new Date().getTime();
    }

    @Override
    public BundleParams createEvent(String name) {
        // A null file makes the event's third value the name itself.
        return createFileEvent(name, null);
    }

    public void sendLoginEvent() {
        Map<String, Object> attributes = buildEventAttributes();

        boolean sendEvent = NewRelic.recordCustomEvent("appMetricEventDrive", "login", attributes);
        Log.i(TAG, "NewRelicLoginEvent:" +  sendEvent);

    }

    @Override
    public BundleParams createFileEvent(String action, OCFile file) {
        String fileName;
        if (file != null) {
            fileName = buildFileName(action, file);;
        } else {
            fileName = action;
        }

        return new BundleParams("Archivos", folderTitle, fileName);
    }

    @Override
    public void sendLandingEvent(Map<String, Object> landing) {
        Map<String, Object> attributes = buildEventAttributes();
        // putAll runs after the defaults, so a landing key such as user_id replaces the built-in
        // value.
        attributes.putAll(landing);

        boolean sendEvent = NewRelic.recordCustomEvent("appMetricEventDrive", "landing", attributes);
        Log.i(TAG, "NewRelicLandingEvent:" +  sendEvent);
    }

    @Override
    public void onEditFinished(String folder, String action, String path) {
        BundleParams eventParams = new BundleParams(folder, action, path);
        logAnalyticsEvent(eventParams);
    }


    @Override
    public void logEvent(BundleParams eventParams) {
        AccountPlan planProfile = getUserProfile();

        if (firebaseAnalytics != null) {
            String originalName = eventParams.getName();
            // Firebase event names allow only letters, digits and underscores, so "Photo Edit" is
            // sent as "Photo_Edit".
            if (originalName.contains(" ")) {
                originalName = originalName.replace(" ", "_");
            }
            firebaseAnalytics.logEvent(originalName, eventParams.getBundle());
            // User properties are pushed again after every logged event, from a profile read fresh
            // from preferences.
            setUserProperties(planProfile);
        }

    }

    @Override
    public EditResultListener getPhotoEditorAnalytics() {
        return photoEditorAnalytics;
    }

    public void markHomePending() {
        loginPending = true;
    }

    /**
     * Example: startSession at 1000 ms, then sendHomeEvent(false) at 4500 ms, sends timeSinceLogin
     * 3500 and resets loginTime to -1, so a second non-root call sends nothing. A root call sends
     * the home event only while loginPending is set.
     */
    public void sendHomeEvent(boolean isRoot) {

        Map<String, Object> attributes = buildEventAttributes();

        if (isRoot) {
            if (loginPending) {
                boolean sendEvent = NewRelic.recordCustomEvent("appMetricEventDrive", "home", attributes);
                loginPending = false;
                Log.i(TAG, "NewRelicHomeEvent:" +  sendEvent);
            }
        } else {
            if (loginTime != -1L) {
                String baseUrl;
                try {
                    baseUrl = accountProvider.getBaseUrl();
                } catch (Exception e) {
                    baseUrl = "";
                    Log.e(TAG, "BaseUrl", e);
                }

                loginTime = new Date().getTime() - loginTime;
                attributes.put("timeSinceLogin", loginTime);
                attributes.put("instance", baseUrl);
                boolean sendEvent = NewRelic.recordCustomEvent("appMetricEventDrive", "timeSinceLogin", attributes);
                Log.i(TAG, "NewRelicTimeSinceLoginEvent:" +  sendEvent);
                loginTime = -1L;
            }
        }
    }

    @Override
    public BundleParams createAnnotatedEvent(String tag, String message, OCFile file) {
        String fileName;
        if (file != null) {
            // The empty action yields just "Carpeta" or "Archivo (type)"; message is used only
            // when there is no file.
            fileName = buildFileName("", file);
        } else {
            fileName = message;
        }

        // tag fills both the first and the second BundleParams values.
        return new BundleParams(tag, tag, fileName);
    }


    public void updateTitle(FileActionsPresenter activity) {
        String title = ScreenNames.getTitleForItem(activity);

        // An empty title keeps the previous one, so events stay attributed to the last named
        // screen.
        if (!title.isEmpty()) {
            folderTitle = title;
        }
    }

    /**
     * Examples: action "Share" on a folder gives "Share Carpeta", and on a file gives "Share
     * Archivo (" plus FileUtils.getFileType and ")"; a null or empty action drops the prefix.
     */
    public final String buildFileName(String action, OCFile file) {
        String fileName;
        if (file != null && file.isFolder()) {
            if (action != null && !action.isEmpty()) {
                fileName = action + " Carpeta";
            } else {
                fileName = "Carpeta";
            }
        } else {
            if (action != null && !action.isEmpty()) {
                fileName = action + " Archivo (" + FileUtils.getFileType(file) + ")";
            } else {
                fileName = "Archivo (" + FileUtils.getFileType(file) + ")";
            }
        }

        return fileName;
    }

    @Override
    public void logAnalyticsEvent(BundleParams eventParams) {
        AccountPlan planProfile = getUserProfile();

        if (firebaseAnalytics != null) {
            String originalName = eventParams.getName();
            if (originalName.contains(" ")) {
                originalName = originalName.replace(" ", "_");
            }
            firebaseAnalytics.logEvent(originalName, eventParams.getBundle());
            setUserProperties(planProfile);
        }

        // The Google Analytics hit needs a profile; each + "" concatenation turns a null getter
        // value into the text "null".
        if (tracker != null && planProfile != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(eventParams.getName())
                    .setAction(eventParams.getKey())
                    .setLabel(eventParams.getValue())
                    .setCustomDimension(1, planProfile.getPlanName() + "")
                    .setCustomDimension(2, planProfile.getMaxFiles() + "")
                    .setCustomDimension(3, planProfile.getRenewalDate() + "")
                    .setCustomDimension(4, planProfile.getStorageQuota() + "")
                    .setCustomDimension(5, planProfile.getPlanLabel() + "")
                    .setCustomDimension(6, Build.MODEL.toLowerCase() + "")
                    .setCustomDimension(7, "ANDROID".toLowerCase() + "")
                    .setCustomDimension(8, "ACMEBOX".toLowerCase() + "")
                    .setCustomDimension(9, String.valueOf(planProfile.getContactEmail()).toLowerCase())
                    .build()
            );
        }

    }

    /**
     * Returns a fresh mutable map on each call so callers can add keys; user_id takes
     * getRenewalDate() when non-empty, otherwise "unknown".
     */
    public final Map<String, Object> buildEventAttributes() {
        AccountPlan planProfile = getUserProfile();
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("device_category", "Android");
        attributes.put("device_manufacturer", Build.MANUFACTURER);
        attributes.put("device_type", "Android");
        attributes.put("device_model", Build.MODEL);
        if (planProfile != null && planProfile.getRenewalDate() != null && !planProfile.getRenewalDate().isEmpty()) {
            attributes.put("user_id", planProfile.getRenewalDate());
        } else {
            attributes.put("user_id", "unknown");
        }

        return attributes;
    }

    public PreferenceStoreContract getUserPreferences() {
        return userPreferences;
    }

    public final AccountPlan getUserProfile() {
        // Rebuilt from preferences on every call and may be null, which every caller checks before
        // reading it.
        return AccountUtils.toAccountData(getUserPreferences());
    }

    public void setUserProperties(AccountPlan planProfile) {
        if (firebaseAnalytics != null && planProfile != null) {
            // String.valueOf writes null values as "null"; Crashlytics and New Relic get the id
            // only when it is non-empty.
            firebaseAnalytics.setUserId(planProfile.getRenewalDate());
            firebaseAnalytics.setUserProperty("userType", String.valueOf(planProfile.getPlanName()));
            firebaseAnalytics.setUserProperty("subscriptionType", String.valueOf(planProfile.getMaxFiles()));
            firebaseAnalytics.setUserProperty("userId", String.valueOf(planProfile.getRenewalDate()));
            firebaseAnalytics.setUserProperty("consumedQuota", String.valueOf(planProfile.getStorageQuota()));
            firebaseAnalytics.setUserProperty("country", String.valueOf(planProfile.getPlanLabel()));
            firebaseAnalytics.setUserProperty("device", Build.MODEL);
            firebaseAnalytics.setUserProperty("os", "ANDROID");
            firebaseAnalytics.setUserProperty("partner", "ACMEBOX");
            firebaseAnalytics.setUserProperty("paymentMethod", String.valueOf(planProfile.getContactEmail()));
            firebaseAnalytics.setUserProperty("version", String.valueOf(Build.VERSION.SDK_INT));
            if (planProfile.getRenewalDate() != null && !planProfile.getRenewalDate().isEmpty()) {
                FirebaseCrashlytics.getInstance().setUserId(planProfile.getRenewalDate());
                NewRelic.setUserId(planProfile.getRenewalDate());
            }
        }
    }

    @Override
    public void sendUTMEvent(String utm) {
        // setCampaignParamsFromUrl reads campaign parameters from the utm string; nothing is sent
        // without a tracker.
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCampaignParamsFromUrl(utm)
                    .build());
        }

    }

    /** The current folder's loading state, as the folder presenters report it. */
    public boolean loading;

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
