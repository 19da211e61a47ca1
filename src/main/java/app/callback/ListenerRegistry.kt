/*
 * Keeps an ordered list of Dispatcher sinks and sends events, ad revenue and startup calls to all
 * of them, to every EventRouter, or to the first sink of one type. startRouter and
 * initializeAdjust do nothing until a matching sink has been added.
 */
package app.callback

import app.tracking.AdjustTracker
import app.tracking.EventRouter
import strings.Strings
import com.applovin.mediation.MaxAd

class ListenerRegistry {
	/// 所有注册的跟踪监听
	val listeners = mutableListOf<Dispatcher>()

	/** Sends an event (with parameters) to every registered [EventRouter]. */
	fun broadcastEvent(name: String, params: Map<String, Any>) {
		for (sink in listeners.filterIsInstance<EventRouter>()) {
			sink.send(name, params, true)
		}
	}

	/**
	 * Target.ALL falls into else and yields null, so callers must handle ALL themselves.
	 */
	fun findListener(target: Target): Dispatcher? {
		return when (target) {
			Target.ADJUST -> listeners.firstOrNull { it is AdjustTracker }
			Target.ROUTER -> listeners.firstOrNull { it is EventRouter }
			Target.NONE -> null
			else -> null
		}
	}

	fun addListener(sink: Dispatcher) {
		listeners.add(sink)
	}

	fun startRouter() {
		listeners.filterIsInstance<EventRouter>().firstOrNull()?.start()
	}

	/** Forwards AppLovin impression revenue to every registered sink. */
	fun logAdRevenue(ad: MaxAd) {
		// Each sink receives the same revenue fields from one impression.
		for (sink in listeners) {
			sink.track(
				ad.revenue,
				ad.getNetworkName(),
				ad.adUnitId,
				ad.format.getLabel(),
				ad.placement,
				Strings.decode("", ""),
			)
		}
	}

	fun initializeAdjust() {
		listeners.filterIsInstance<AdjustTracker>().firstOrNull()?.initialize()
	}
}
