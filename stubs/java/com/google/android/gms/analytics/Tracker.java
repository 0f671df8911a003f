/*
 * Plain stand-in for Google Analytics' Tracker: it keeps the screen name and sends no hit.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Hits go nowhere: there is no analytics service to send them to. */
    public void send(Map<String, String> hit) {
    }
}
