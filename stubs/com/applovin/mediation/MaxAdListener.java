// Stand-in for AppLovin MAX's ad listener: told when an ad has loaded.
package com.applovin.mediation;

public interface MaxAdListener {
    /**
     * MAX's listener also has display, hide, click and failure callbacks; this stub has only this
     * one.
     */
    void onAdLoaded(MaxAd ad);
}
