/*
 * Routes string-named calls into native handlers. callNative wraps the api name and params in a
 * BridgeRequest and passes it to the ApiHandler registered under the request's api key. Handlers
 * come lazily from HandlerRegistry and are cached in memory. Errors are logged, not thrown.
 */
package cocos.game.wealth

import handlers.ApiHandler
import handlers.HandlerRegistry
import strings.Strings
import app.request.BridgeRequest
import bridge.RequestDispatcher
import android.Manifest
import android.util.Log
import androidx.annotation.RequiresPermission

object AndroidClient {

    @JvmField
    val logTag: String = Strings.decode("", "")

    private var cachedHandlers: Map<String, ApiHandler>? = null
    private val dispatcher = RequestDispatcher()

    private fun getHandlers(): Map<String, ApiHandler> {
        // The cache is refilled while it is null or empty, so an empty registry result is fetched
        // again on the next call instead of being kept.
        if (cachedHandlers.isNullOrEmpty()) {
            // 从注册中心获取 Handler
            cachedHandlers = HandlerRegistry.getInstance().getHandlers()
            Log.i(logTag, "Loaded convert handlers: ${cachedHandlers?.keys}")
        }
        return cachedHandlers ?: emptyMap()
    }

    @JvmStatic
    @RequiresPermission(allOf = [Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.VIBRATE])
    fun callNative(api: String, params: String) {
        try {
            val handlers = getHandlers()
            Log.i(logTag, "CocosCall:$api:$params")

            val request = BridgeRequest(api, params)
            val apiKey = request.getApi()
            // The lookup uses request.getApi(), not the raw api argument; an unknown key only logs
            // a warning.
            handlers[apiKey]?.handle(request) ?: run {
                Log.w(logTag, "No handler found for API: $apiKey")
            }
        } catch (e: Throwable) {
            Log.e(logTag, "CocosCall Error:$api $params", e)
        }
    }

    fun getDispatcher(): RequestDispatcher = dispatcher
}
