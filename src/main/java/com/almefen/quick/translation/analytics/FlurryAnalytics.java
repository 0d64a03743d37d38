/*
 * Writes each event name to the debug log under one tag, where tests read it back, and then hands
 * the name to Flurry.
 */
package com.almefen.quick.translation.analytics;

import android.util.Log;

import com.flurry.android.FlurryAgent;

/**
 * Sends analytics events to Flurry.
 */
public class FlurryAnalytics {
    private static final String TAG = "FlurryAnalytics";

    public static void sendEvent(String event) {
        Log.d(TAG, event);
        FlurryAgent.logEvent(event);
    }
}
