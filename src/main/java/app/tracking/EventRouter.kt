package app.tracking

import util.PairUtils
import strings.Strings
import android.os.Build
import android.util.Log
import app.callback.Dispatcher
import app.device.AliLogProducer
import app.device.AppUtils
import app.device.DeviceIdProvider
import app.device.PrefsCache
import cocos.game.wealth.R
import cocos.game.wealth.WealthApplication
import maps.DefaultParams

/**
 * Sends events to one of two log producers: the debug producer when
 * isDebugMode is set, the normal one otherwise.
 */
class EventRouter : Dispatcher {
    private var normalSink: AliLogProducer? = null
    private var debugSink: AliLogProducer? = null
        private val logTag: String = Strings.decrypt("", "")
    private var fallbackId: String? = null

    fun start() {
        normalSink = AliLogProducer().apply { init(WealthApplication.instance) }
        debugSink = AliLogProducer().apply { init(WealthApplication.instance, true) }
    }

    override fun send(eventName: String, params: Map<String, Any?>, isDebugMode: Boolean) {
        // Build envelope
        val combined: MutableMap<String, Any?> =
            DefaultParams.mutableMapOfPairs(
                PairUtils.pair(Strings.decrypt("", ""), WealthApplication.instance.getString(R.string.app_name)),
                PairUtils.pair(Strings.decrypt("", ""), AppUtils.locale.country),
                PairUtils.pair(Strings.decrypt("", ""), DeviceIdProvider.getDeviceId()),
                PairUtils.pair(Strings.decrypt("", ""), Build.MODEL),
                PairUtils.pair(Strings.decrypt("", ""), eventName),
                PairUtils.pair(Strings.decrypt("", ""), AppUtils.formattedTime),
                PairUtils.pair(Strings.decrypt("", ""), params[Strings.decrypt("", "")] ?: eventName),
                PairUtils.pair(Strings.decrypt("", ""), Strings.decrypt("", "")),
                PairUtils.pair(Strings.decrypt("", ""), Strings.decrypt("", "")),
                PairUtils.pair(Strings.decrypt("", ""), PrefsCache.getSecondary().ifEmpty { fallbackId ?: "" }),
                PairUtils.pair(Strings.decrypt("", ""), Strings.decrypt("", "")),
                PairUtils.pair(Strings.decrypt("", ""), Strings.decrypt("", "")),
            )
        combined.putAll(params)

        // Heuristic: supply fallbackId if empty
        if (combined[Strings.decrypt("", "")] == "") fallbackId?.let { if (it.isNotEmpty()) combined[Strings.decrypt("", "")] = it }

        if (isDebugMode) {
            Log.i(logTag, Strings.decrypt("", ""))
            debugSink?.sendLog(combined)
        } else {
            Log.i(logTag, Strings.decrypt("", ""))
            normalSink?.sendLog(combined)
        }
    }

    override fun notifyMessage(key: String, value: String) { fallbackId = value }

    override fun track(amount: Double?, network: String?, unit: String?, extra: String?, placement: String?, currency: String?) {
    val payload = mutableMapOf<String, String?>()
    payload[Strings.decrypt("", "")] = unit ?: ""
    payload[Strings.decrypt("", "")] = network ?: ""
    payload[Strings.decrypt("", "")] = amount?.toString() ?: ""
    payload[Strings.decrypt("", "")] = extra
    normalSink?.sendLog(LinkedHashMap<String, Any?>(payload))
    }
}
