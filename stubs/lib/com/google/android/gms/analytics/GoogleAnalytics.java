/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics-impl, which
 * no registry serves). Only the members the app calls; it keeps one instance per process and hands out
 * trackers that send nothing over the network.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
