/*
 * Declares the three jobs of one analytics sink, plus the Target choice of which sinks get an
 * event. A send that leaves out isDebugMode is sent as non-debug.
 */
package app.callback

/** One analytics sink that [AnalyticsBridge] fans events, user properties and ad revenue out to. */
interface Dispatcher {
    fun send(eventName: String, params: Map<String, Any?>, isDebugMode: Boolean = false)

    fun setUserProperty(key: String, value: String)

    /**
     * Any of the ad revenue fields may be null.
     */
    fun track(amount: Double?, network: String?, unit: String?, extra: String?, placement: String?, currency: String?)
}

/** Which sinks an event goes to. */
enum class Target { ALL, ADJUST, ROUTER, NONE }
