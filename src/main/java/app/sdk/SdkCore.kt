/*
 * Drives AppLovin MAX's three full-screen ad formats. attach must come first, because initialize
 * and setDebugMode read the stored application. loadAd creates each format's ad object once and
 * records every loaded ad in loadedAds. getAdScore reads revenue from that map, and showAd takes
 * the entry out before showing, so one load serves one show. The enabled flag changes only through
 * start and stop.
 */
package app.sdk

import android.app.Activity
import android.app.Application
import app.bridge.AdAction
import app.callback.AnalyticsBridge
import cocos.game.wealth.MainActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxFullscreenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk

/** The ad core: AppLovin MAX's rewarded, interstitial and app-open ads; their revenue goes to analytics. */
class SdkCore {
    private var application: Application? = null
    private var enabled = false
    private var rewarded: MaxRewardedAd? = null
    private var interstitial: MaxInterstitialAd? = null
    private var appOpen: MaxAppOpenAd? = null
    /**
     * Holds one entry per format, so a later load of the same format replaces the earlier ad.
     */
    private val loadedAds = HashMap<AdAction, MaxAd>()

    fun attach(application: Application) {
        this.application = application
    }

    fun initialize() = AppLovinSdk.getInstance(application).initializeSdk()

    /** Enables the ads and loads the three formats for the main activity. */
    fun start() {
        enabled = true
        // With no current MainActivity, start still marks the core enabled but loads nothing.
        val activity = MainActivity.current() ?: return
        for (action in listOf(AdAction.REWARDED, AdAction.INTERSTITIAL, AdAction.APP_OPEN)) loadAd(action, activity)
    }

    fun stop() {
        enabled = false
    }

    fun isEnabled(): Boolean = enabled

    fun setDebugMode(debugMode: Boolean) = AppLovinSdk.getInstance(application).settings.setVerboseLogging(debugMode)

    fun rewardedAd(): MaxRewardedAd? = rewarded

    fun interstitialAd(): MaxInterstitialAd? = interstitial

    fun appOpenAd(): MaxAppOpenAd? = appOpen

    fun loadAd(action: AdAction, activity: Activity) {
        // The ad unit id is the lowercased action name, so REWARDED loads "rewarded".
        val adUnitId = action.name.lowercase()
        // INITIALIZE, START and STOP are not formats, so they return without loading anything.
        val ad: MaxFullscreenAd = when (action) {
            AdAction.REWARDED -> rewarded ?: MaxRewardedAd.getInstance(adUnitId, activity).also { rewarded = it }
            AdAction.INTERSTITIAL -> interstitial ?: MaxInterstitialAd(adUnitId, activity).also { interstitial = it }
            AdAction.APP_OPEN -> appOpen ?: MaxAppOpenAd(adUnitId, activity).also { appOpen = it }
            else -> return
        }
        // Both listeners are set again on every call, replacing those of the earlier load.
        ad.setListener { loadedAds[action] = it }
        ad.setRevenueListener { AnalyticsBridge.logAdRevenue(it) }
        ad.loadAd()
    }

    /** The revenue of the loaded ad of [action]; null when none is loaded. */
    fun getAdScore(action: AdAction): Double? = loadedAds[action]?.revenue

    /** Shows the loaded ad of [action]; false when there is none. */
    fun showAd(action: AdAction, placement: String?): Boolean {
        // The map entry is removed before the ad object is looked up, so a second showAd without a
        // new load returns false.
        val ad = loadedAds.remove(action)?.let { adOf(action) } ?: return false
        ad.showAd(placement)
        return true
    }

    private fun adOf(action: AdAction): MaxFullscreenAd? = when (action) {
        AdAction.REWARDED -> rewarded
        AdAction.INTERSTITIAL -> interstitial
        AdAction.APP_OPEN -> appOpen
        else -> null
    }

    companion object {
        val instance = SdkCore()
    }
}
