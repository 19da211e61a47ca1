// Stand-in for the Adjust SDK (attribution services are not part of this project): it logs what it is given,
// and its attribution is always organic.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;
import java.util.UUID;

public class Adjust {
    public interface AttributionCallback {
        void onAttributionRead(AdjustAttribution attribution);
    }

    public interface AdidCallback {
        void onAdidRead(String adid);
    }

    private static final String TAG = "Adjust";
    private static final String ADID = UUID.randomUUID().toString().replace("-", "");
    private static final AdjustAttribution ORGANIC = new AdjustAttribution("Organic", "", null);

    public static void initSdk(AdjustConfig config) {
        Log.i(TAG, "initSdk " + config.getAppToken() + " " + config.getEnvironment());
        if (config.getAttributionListener() != null) config.getAttributionListener().onAttributionChanged(ORGANIC);
    }

    public static void getAttribution(AttributionCallback callback) {
        callback.onAttributionRead(ORGANIC);
    }

    public static void getAdid(AdidCallback callback) {
        callback.onAdidRead(ADID);
    }

    /**
     * Only logs the token here; the real Adjust SDK sends it to Adjust's servers.
     */
    public static void setPushToken(String token, Context context) {
        Log.i(TAG, "push token " + token);
    }

    public static void addGlobalCallbackParameter(String key, String value) {
        Log.i(TAG, "callback parameter " + key + "=" + value);
    }

    /**
     * Only logs the event token; the real SDK sends the event for tracking.
     */
    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "event " + event.getEventToken());
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.i(TAG, "ad revenue " + adRevenue);
    }
}
