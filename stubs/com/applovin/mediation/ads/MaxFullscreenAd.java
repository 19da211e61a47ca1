// Stand-in for what AppLovin MAX's full-screen ads share. No ad network is reached: an ad loads at once,
// and showing a loaded ad logs it and reports its (zero) revenue; nothing is drawn.
package com.applovin.mediation.ads;

import android.util.Log;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    protected MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        // Every load succeeds at once here, so onAdLoaded runs inside loadAd; MAX loads over the
        // network and calls back later or reports a failure.
        ready = true;
        if (listener != null) listener.onAdLoaded(new MaxAd(adUnitId, format, null));
    }

    public void showAd(String placement) {
        if (!ready) return;
        ready = false;
        Log.i("AppLovinSdk", "show " + format.getLabel() + " " + adUnitId + " at " + placement);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(new MaxAd(adUnitId, format, placement));
    }
}
