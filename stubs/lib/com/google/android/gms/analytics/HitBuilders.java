/*
 * Stand-in for com.google.android.gms.analytics.HitBuilders (play-services-analytics-impl, which
 * no registry serves). Only the members the app calls: an event hit is built as a map of its
 * parameters, as the real builder does, and handed to Tracker.send.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() {
            params.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            params.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            params.put("&el", label);
            return this;
        }

        public EventBuilder setCustomDimension(int index, String dimension) {
            params.put("&cd" + index, dimension);
            return this;
        }

        /** Keeps the utm_* query parameters of the URL as campaign fields of the hit. */
        public EventBuilder setCampaignParamsFromUrl(String utmParams) {
            if (utmParams == null) {
                return this;
            }
            String query = utmParams.contains("?") ? utmParams.substring(utmParams.indexOf('?') + 1) : utmParams;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.startsWith("utm_")) {
                    params.put("&" + pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
