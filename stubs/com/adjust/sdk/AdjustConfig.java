// Stand-in for the Adjust SDK's configuration (see Adjust).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public interface AttributionListener {
        void onAttributionChanged(AdjustAttribution attribution);
    }

    private final String appToken;
    private final String environment;
    private AttributionListener attributionListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getEnvironment() {
        return environment;
    }

    AttributionListener getAttributionListener() {
        return attributionListener;
    }

    public void setExternalDeviceId(String externalDeviceId) {
    }

    /**
     * The level is ignored in this stub, unlike the Adjust SDK, which applies it to its own
     * logging.
     */
    public void setLogLevel(LogLevel logLevel) {
    }

    public void setOnAttributionChangedListener(AttributionListener listener) {
        attributionListener = listener;
    }
}
