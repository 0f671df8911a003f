/*
 * Creates the Google Analytics tracker on first request and returns that same instance to every
 * later caller.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The manifest's application class. Every screen casts getApplication() to it for the one shared
 * analytics tracker.
 */
public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    /**
     * synchronized so two threads calling at once cannot create two trackers.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_TRACKING_ID");
        }
        return mTracker;
    }
}
