// Plain stand-in for the Google Analytics tracker: each hit it is sent is written to the log
// (tag "Tracker") with the tracking id and the current screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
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

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new LinkedHashMap<>();
        sent.put("trackingId", trackingId);
        sent.put("screenName", screenName);
        sent.putAll(hit);
        Log.i("Tracker", "hit " + sent);
    }
}
