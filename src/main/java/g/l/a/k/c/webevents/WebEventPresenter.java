/*
 * Routes events sent from web content by name. For an analytics event, the JSON payload becomes a
 * BundleParams passed to logFirebaseEvent. For the other recognised event, every top-level JSON
 * field is copied into a map that goes to the authenticator's sendLandingEvent. Any other name is only
 * logged. Any failure, including a null name or malformed JSON, is logged rather than thrown.
 */
package g.l.a.k.c.webevents;

import android.util.Log;

import app.media.BundleParams;
import app.data.di.AppDataComponent;
import app.ui.mvvm.FileActionsPresenter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class WebEventPresenter<V extends app.ui.mvvm.BottomSheetView> extends FileActionsPresenter<V> implements WebEventContract<V> {

    public WebEventPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    @Override
    public void onWebEvent(String eventName, String payload) {
        Log.i(TAG, "WebEvent:" + eventName);
        try {
            if (eventName.contentEquals("AnalyticEvent")) {
                JSONObject jsonObject = new JSONObject(payload);
                // getString throws when category, action or label is absent, so such a payload is
                // never logged and ends in the catch below.
                BundleParams bundleParams = new BundleParams(jsonObject.getString("category"),
                        jsonObject.getString("action"),
                        jsonObject.getString("label"));
                logFirebaseEvent(bundleParams);

            } else if (eventName.contentEquals("NewRelicEvent")) {

                Log.i(TAG, "Payload:" + payload);
                JSONObject jsonObject = new JSONObject(payload);

                Map<String, Object> attributes = new HashMap<>();
                Iterator<String> keys = jsonObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = jsonObject.get(key);
                    attributes.put(key, value);
                }

                dataManager.getAuthenticator().sendLandingEvent(attributes);
            }
        } catch (Exception e) {
            Log.e(TAG, "WebEvent", e);
        }
    }
}
