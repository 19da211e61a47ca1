/*
 * Sets up the app process. onCreate stores the instance for global access. Then, in the main
 * process only, it logs a startup event, starts an advertising-ID lookup on a background thread,
 * and initializes push messaging, ads, a notification channel and the handler registry that
 * AndroidClient later reads.
 */
package cocos.game.wealth

import strings.Strings
import app.bridge.AdBridge
import app.callback.AnalyticsBridge
import app.device.PrefsCache
import app.push.NotificationPoster
import handlers.HandlerRegistry
import android.app.Application
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.Executors

class WealthApplication : Application() {
    companion object {
        private val logTag: String = javaClass.simpleName
        lateinit var instance: WealthApplication

        fun init(application: WealthApplication) {
            instance = application
        }

        /**
         * getAdvertisingIdInfo blocks, so this runs off the main thread. A non-empty ID is stored
         * in PrefsCache, and the cached value is sent as a user property. Failures are only
         * printed.
         */
        private fun loadAdvertisingId(app: WealthApplication) {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(app.applicationContext)
                Log.e(logTag, "ADID from Self: " + adInfo.id)
                if (adInfo.id != null) {
                    if (!adInfo.id.isNullOrEmpty()) {
                        PrefsCache.setAdvertisingId(adInfo.id ?: "")
                        AnalyticsBridge.setUserProperty(
                            Strings.decode("", ""), PrefsCache.getAdvertisingId())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun fetchAdvertisingIdAsync() {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute { loadAdvertisingId(this) }
        // shutdown still lets the queued task finish, after which the single thread ends.
        executor.shutdown()
    }

    override fun onCreate() {
        super.onCreate()
        WealthApplication.init(this)

        // Other processes stop here, so instance is still set in them but none of the services
        // below start.
        if (packageName != Application.getProcessName()) return

        AnalyticsBridge.logEvent(Strings.decode("", ""))

        fetchAdvertisingIdAsync()

        AnalyticsBridge.initPushMessaging(this)
        AdBridge.setup(this)
        NotificationPoster(this).ensureChannel()

        HandlerRegistry.getInstance().initialize()
    }
}
