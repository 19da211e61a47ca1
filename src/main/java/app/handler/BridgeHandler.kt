/*
 * Base class for the bridge handlers. tag is the concrete class's simple name, so ShowPopupHandler
 * logs as "ShowPopupHandler". The register calls add the handler to ActivityTracker's set, and the
 * activity callbacks do nothing unless a subclass overrides them.
 */
package app.handler

import android.app.Activity
import handlers.ActivityTracker
import handlers.ApiHandler

/** A bridge API handler that can follow the current activity through [ActivityTracker]. */
abstract class BridgeHandler : ApiHandler {
    protected val tag: String = javaClass.simpleName

    open fun onActivityChanged(activity: Activity) {}

    open fun onRelease() {}

    fun registerActivityListener() = ActivityTracker.register(this)

    fun unregisterActivityListener() = ActivityTracker.unregister(this)
}
