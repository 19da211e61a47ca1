/*
 * Wraps each event in an envelope of app, device and time fields and routes it to one of two
 * AliLogProducer sinks. start must run first, because until then both sinks are null and the safe
 * calls skip sending. setUserProperty stores a fallback id that is used when the cached secondary
 * value is empty. track sends ad-revenue fields straight to the normal sink without the envelope.
 */
package app.tracking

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

/**
 * Sends events to one of two log producers: the debug producer when
 * isDebugMode is set, the normal one otherwise.
 */
class EventRouter : Dispatcher {
    private var normalSink: AliLogProducer? = null
    private var debugSink: AliLogProducer? = null
    private val logTag: String = Strings.decrypt("", "")
    /**
     * Holds the last value passed to setUserProperty, whatever key came with it.
     */
    private var fallbackId: String? = null

    fun start() {
        normalSink = AliLogProducer().apply { init(WealthApplication.instance) }
        // This second producer is initialised with true and receives debug-mode events.
        debugSink = AliLogProducer().apply { init(WealthApplication.instance, true) }
    }

    override fun send(eventName: String, params: Map<String, Any?>, isDebugMode: Boolean) {
        // Build envelope
        val combined: MutableMap<String, Any?> =
            mutableMapOf(
                Strings.decrypt("", "") to WealthApplication.instance.getString(R.string.app_name),
                Strings.decrypt("", "") to AppUtils.locale.country,
                Strings.decrypt("", "") to DeviceIdProvider.getDeviceId(),
                Strings.decrypt("", "") to Build.MODEL,
                Strings.decrypt("", "") to eventName,
                Strings.decrypt("", "") to AppUtils.formattedTime,
                Strings.decrypt("", "") to (params[Strings.decrypt("", "")] ?: eventName),
                Strings.decrypt("", "") to Strings.decrypt("", ""),
                Strings.decrypt("", "") to Strings.decrypt("", ""),
                Strings.decrypt("", "") to PrefsCache.getSecondary().ifEmpty { fallbackId ?: "" },
                Strings.decrypt("", "") to Strings.decrypt("", ""),
                Strings.decrypt("", "") to Strings.decrypt("", ""),
            )
        // Caller params are merged last, so a same-keyed param replaces the envelope value. The
        // following check puts fallbackId back only when the merged value is exactly an empty
        // string, not when it is null.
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

    /**
     * The key is ignored, and each call overwrites the fallback id.
     */
    override fun setUserProperty(key: String, value: String) { fallbackId = value }

    override fun track(amount: Double?, network: String?, unit: String?, extra: String?, placement: String?, currency: String?) {
        val payload = mutableMapOf<String, String?>()
        payload[Strings.decrypt("", "")] = unit ?: ""
        payload[Strings.decrypt("", "")] = network ?: ""
        // The amount is converted with toString, for example 0.5 becomes "0.5", and null becomes
        // an empty string.
        payload[Strings.decrypt("", "")] = amount?.toString() ?: ""
        // extra is stored as given and may be null, while placement and currency are not sent.
        payload[Strings.decrypt("", "")] = extra
        // The payload is copied into a LinkedHashMap to fit the Any? value type, and this keeps
        // the insertion order of the fields.
        normalSink?.sendLog(LinkedHashMap<String, Any?>(payload))
    }
}
