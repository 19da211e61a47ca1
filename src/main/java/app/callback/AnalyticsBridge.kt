package app.callback

import app.device.PrefsCache
import maps.DefaultParams
import app.tracking.AdjustTracker
import app.tracking.EventRouter
import strings.Strings
import android.content.Context
import android.util.Log
import com.adjust.sdk.Adjust
import com.applovin.mediation.MaxAd
import com.google.firebase.messaging.FirebaseMessaging

/**
 * One switchboard that fans an event out to every analytics sink.
 *
 * It keeps a single list of [Dispatcher] listeners.
 */
object AnalyticsBridge {
	private val logTag = Strings.decode("", "")

	/** The list of every sink configured during startup. */
	private val registry = ListenerRegistry()

	/** Sends an event with no parameters to every configured sink. */
	fun logEvent(name: String) {
		logEventTo(name, target = Target.ALL)
	}

	/** Sends an event to the first registered [EventRouter] only. */
	fun forwardEvent(name: String, params: Map<String, Any?> = LinkedHashMap()) {
		val router = registry.listeners
			.filterIsInstance<EventRouter>()
			.firstOrNull()
		router?.send(name, params, true)
	}

	/**
	 * Sends an event with parameters to every configured sink, or only to the sink picked by
	 * [target]. Non-finite doubles are dropped before sending.
	 */
	fun logEventTo(name: String, params: Map<String, Any> = LinkedHashMap(), target: Target = Target.ALL) {
		val filtered = mutableMapOf<String, Any>()
		for ((key, value) in params) {
			// Drop NaN and infinite values.
			if (value is Double && (value.isInfinite() || value.isNaN())) continue
			filtered[key] = value
		}
		val finalParams = DefaultParams.withDefaults(filtered)
		Log.i(logTag, "logEvent ${name} ${finalParams}")
		when (target) {
			Target.ALL -> for (sink in registry.listeners) sink.send(name, finalParams)
			else -> registry.findListener(target)?.send(name, finalParams)
		}
	}

	fun initServices() {
		registry.initializeAdjust()
	}

	/** Sends the fixed value event for the given network, ad format and revenue. */
	fun logValueEvent(
		network: String,
		adFormat: String? = null,
		revenue: Double? = null,
		target: Target = Target.ALL,
	) {
		logValueEventTo(Strings.decode("", ""), network, adFormat, revenue, target = target)
	}

	/** Sends [eventName] with the network, ad format and revenue added to [params]. */
	fun logValueEventTo(
		eventName: String,
		network: String? = null,
		adFormat: String? = null,
		revenue: Double? = null,
		params: MutableMap<String, Any> = LinkedHashMap(),
		target: Target = Target.ALL,
	) {
		if (!network.isNullOrEmpty()) params[Strings.decode("", "")] = network
		if (!adFormat.isNullOrEmpty()) params[Strings.decode("", "")] = adFormat
		if (revenue != null) params[Strings.decode("", "")] = revenue
		logEventTo(eventName, params, target)
	}

	/** Records a user property on every configured sink. */
	fun setUserProperty(key: String, value: String?) {
		setUserPropertyTo(key, value, target = Target.ALL)
	}

	/** Same as [setUserProperty] but lets the caller pick the target sink. */
	fun setUserPropertyTo(key: String, value: String?, target: Target) {
		Log.i(logTag, "setUserProperty $key $value")
		value?.takeIf { it.isNotEmpty() }?.also {
			when (target) {
				Target.ALL -> for (sink in registry.listeners) sink.setUserProperty(key, it)
				else -> registry.findListener(target)?.setUserProperty(key, it)
			}
		}
	}

	fun logEventWithParams(name: String, params: Map<String, Any>) {
		logEventTo(name, params, target = Target.ALL)
	}

	/** Forwards an AppLovin impression-level revenue value to every registered sink. */
	fun logAdRevenue(ad: MaxAd) {
		registry.logAdRevenue(ad)
	}

	/** Routes a program-defined Cocos event to every registered router. */
	fun logProgramEvent(name: String, paramStr: String?) {
		Log.i(logTag, "logCocosProgramEvent $name $paramStr")
		val params = parseParams(name, paramStr)
		registry.broadcastEvent(name, params)
	}

	/** Routes a plain Cocos event to every configured sink. */
	fun logCocosEvent(name: String, paramStr: String?) {
		Log.i(logTag, "logCocosEvent $name $paramStr")
		val params = parseParams(name, paramStr)
		logEventWithParams(name, params)
	}

	/**
	 * Parses the raw parameter string into a map and updates the stored record flags
	 * for the start and init events.
	 */
	private fun parseParams(name: String, paramStr: String?): Map<String, Any> {
		val params = mutableMapOf<String, Any>()
		if (!paramStr.isNullOrEmpty()) {
			for (pair in paramStr.split(Strings.decode("", ""))) {
				try {
					val kv = pair.split(Strings.decode("", ""))
					val key = kv[0]
					val flag = kv[1].split(Strings.decode("", ""))[1]
					when (key) {
						Strings.decode("", ""), Strings.decode("", "") -> PrefsCache.setSecondary(
							flag)
					}
					val record = PrefsCache.record
					when (name) {
						Strings.decode("", "") -> record.gameStart = true
						Strings.decode("", "") -> record.gameInitFinish = true
						Strings.decode("", "") -> record.gameInitStart = true
					}
					PrefsCache.setRecord(record)
					params[kv[0]] =
						kv[1].replace("${kv[1].split(Strings.decode("", ""))[0]}:",
							"", false)
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
		}
		return params
	}

	private fun onPushToken(context: Context, token: String) {
		Log.i(logTag, "FirebaseMessaging token $token")
		Adjust.setPushToken(token, context)
	}

	/**
	 * Fetches the FCM push token, hands it to Adjust,
	 * and registers every event sink with the switchboard.
	 */
	fun initPushMessaging(context: Context) {
		Log.i(logTag, Strings.decode("", ""))
		FirebaseMessaging.getInstance().token.addOnSuccessListener { onPushToken(context, it) }

		// 初始化所有事件
		registry.addListener(AdjustTracker())
		registry.addListener(EventRouter())
		registry.startRouter()
	}
}
