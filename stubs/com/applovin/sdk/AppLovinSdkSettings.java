// Stand-in for the AppLovin MAX SDK settings: verbose logging, which it logs.
package com.applovin.sdk;

import android.util.Log;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean verboseLogging) {
        Log.i("AppLovinSdk", "verbose logging " + verboseLogging);
    }
}
