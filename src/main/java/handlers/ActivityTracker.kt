/*
 * Holds the current activity and notifies the registered handlers in registration order. Because
 * the listeners are a set, each handler is kept only once however often it registers.
 */
package handlers

import android.app.Activity
import app.handler.BridgeHandler

/** Keeps the resumed activity and tells the registered handlers when it changes or goes. */
object ActivityTracker {
    private val listeners = LinkedHashSet<BridgeHandler>()
    var activity: Activity? = null
        private set

    fun register(handler: BridgeHandler) {
        listeners.add(handler)
    }

    fun unregister(handler: BridgeHandler) {
        listeners.remove(handler)
    }

    fun attach(activity: Activity) {
        this.activity = activity
        // Iterating a copy lets a handler register or unregister during the callback without a
        // ConcurrentModificationException, as HideSplashHandler.onRelease does during detach.
        listeners.toList().forEach { it.onActivityChanged(activity) }
    }

    fun detach() {
        activity = null
        listeners.toList().forEach { it.onRelease() }
    }
}
