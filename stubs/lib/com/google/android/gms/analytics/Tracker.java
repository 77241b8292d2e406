/*
 * Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics-impl, which no
 * registry serves). Only the members the app calls; nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private final String trackingId;

    public Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    /** Hits go nowhere offline; the stand-in drops them. */
    public void send(Map<String, String> params) {
    }
}
