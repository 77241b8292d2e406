/*
 * Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics-impl, which no
 * registry serves). Only the members the app calls; nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public Tracker(String trackingId) {
    }

    /** Hits go nowhere offline; the stand-in drops them. */
    public void send(Map<String, String> params) {
    }
}
