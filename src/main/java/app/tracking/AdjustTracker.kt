/*
 * Sets up the Adjust SDK, waits for attribution, and then forwards events, user properties and ad
 * revenue through the Dispatcher methods. initialize builds the config, registers global callback
 * parameters, starts the SDK and requests attribution. The attribution callback sets the
 * initialized flag, and send, setUserProperty and track all return early until that happens.
 * Attribution details go to the analytics bridge only once, guarded by a PrefsCache flag.
 */
package app.tracking

import strings.Strings
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.callback.AnalyticsBridge
import app.callback.Dispatcher
import app.device.DeviceIdProvider
import app.device.PrefsCache
import cocos.game.wealth.AndroidClient
import cocos.game.wealth.WealthApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel

/**
 * Adjust integration using mapping: business event -> Adjust event token.
 * Collects and reports attribution.
 */
class AdjustTracker : Dispatcher {
    /**
     * send looks up Adjust tokens here by business event name and skips any name that has no entry
     * or has an empty token.
     */
    private val eventTokens: MutableMap<String, String> = mutableMapOf()
    /**
     * Only onAttributionReady sets this, not initSdk, so any Dispatcher call made before
     * attribution arrives is dropped rather than queued.
     */
    private var initialized: Boolean = false
    private val logTag: String = Strings.decrypt("", "")

    fun initialize() {
        val environment = Strings.decrypt("", "")
        val config = AdjustConfig(
            WealthApplication.instance,
            Strings.decrypt("", ""),
            environment
        )
        config.setExternalDeviceId(DeviceIdProvider.getDeviceId())
        config.setLogLevel(LogLevel.INFO)
        config.setOnAttributionChangedListener { attribution -> onAttributionChanged(attribution) }
        Adjust.addGlobalCallbackParameter(Strings.decrypt("", ""), DeviceIdProvider.getDeviceId())
        Adjust.addGlobalCallbackParameter(Strings.decrypt("", ""), Strings.decrypt("", ""))
        // The advertising-id callback parameter is added only when the cached id is non-empty.
        if (PrefsCache.getAdvertisingId().isNotEmpty()) {
            Adjust.addGlobalCallbackParameter(
                Strings.decrypt("", ""),
                PrefsCache.getAdvertisingId()
            )
        }
        AnalyticsBridge.logEvent(Strings.decrypt("", ""))
        Adjust.initSdk(config)
        // This callback, not initSdk, is what marks the tracker ready for use.
        Adjust.getAttribution { attribution -> onAttributionReady(attribution) }
        // Logs an event if attribution hasn't arrived within 5s
        Handler(Looper.getMainLooper()).postDelayed({
            // The posted runnable is never cancelled, so the fallback event is suppressed only by
            // checking the flag when the runnable fires.
            if (!initialized) {
                AnalyticsBridge.logEvent(Strings.decrypt("", ""))
            }
        }, 5000)
    }

    private fun onAttributionReady(attribution: AdjustAttribution) {
        initialized = true
        Log.e(logTag, "Adjust init Success Attr: $attribution")
        // The lowercased network is pushed to the shared dispatcher on every call, before the
        // once-only guard, so it still updates after the first report.
        AndroidClient.getDispatcher().setNetwork(attribution.network.lowercase())
        if (PrefsCache.isAttributionLogged) return
        // The flag is set before the adid callback runs, so if that callback never fires the
        // attribution report is not retried.
        PrefsCache.setAttributionLogged(true)
        Adjust.getAdid { adid ->
            Log.d(Strings.decrypt("", ""), "adid = $adid")
            // The fixed keys are inserted first and attribution.toMap() is merged afterwards, so
            // any toMap key that matches a fixed key overwrites it.
            val params = mutableMapOf(
                Strings.decrypt("", "") to attribution.costAmount,
                Strings.decrypt("", "") to attribution.network,
                Strings.decrypt("", "") to attribution.campaign,
                Strings.decrypt("", "") to adid,
            ).apply { putAll(attribution.toMap()) }
            AnalyticsBridge.logEventWithParams(Strings.decrypt("", ""), params)
        }
    }

    private fun onAttributionChanged(attribution: AdjustAttribution) {
        Log.d(logTag, "Adjust onChange attr: $attribution")
    }

    override fun send(eventName: String, params: Map<String, Any?>, isDebugMode: Boolean) {
        if (!initialized) return
        val token = eventTokens[eventName]
        // A null token and an empty token both skip tracking, and params are never forwarded to
        // Adjust.
        if (token.isNullOrEmpty()) return
        Adjust.trackEvent(AdjustEvent(token))
    }

    override fun setUserProperty(key: String, value: String) {
        if (!initialized) return
        Adjust.addGlobalCallbackParameter(key, value)
    }

    override fun track(amount: Double?, network: String?, unit: String?, extra: String?, placement: String?, currency: String?) {
        if (!initialized) return
        val ad = AdjustAdRevenue(Strings.decrypt("", ""))
        // A null amount becomes 0.0 and a null currency becomes an empty string, and the extra
        // argument is ignored.
        ad.setRevenue(amount ?: 0.0, currency ?: "")
        ad.setAdRevenueNetwork(network ?: "")
        ad.setAdRevenueUnit(unit ?: "")
        ad.setAdRevenuePlacement(placement ?: "")
        Adjust.trackAdRevenue(ad)
    }
}
