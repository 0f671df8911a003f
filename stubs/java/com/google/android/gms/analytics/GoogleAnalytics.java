/*
 * Plain stand-in for Google Analytics (com.google.android.gms.analytics), which no registry here
 * serves. It hands out trackers that send nothing, so that the app's calls run.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /**
     * The context is ignored here, unlike Google Analytics, which uses it to set up the shared
     * instance.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
