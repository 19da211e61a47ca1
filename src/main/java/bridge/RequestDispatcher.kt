/*
 * Holds the single bridge request the game waits on and answers it only once. playAd shows the ad
 * even when nothing is pending, because showAd runs before answer checks for a request.
 */
package bridge

import app.bridge.AdAction
import app.request.BridgeRequest
import app.sdk.SdkCore

/** Keeps the bridge request that the game waits on and answers it once the outcome is known. */
class RequestDispatcher {
    private var pending: BridgeRequest? = null

    fun setPendingRequest(request: BridgeRequest) {
        pending = request
    }

    /** Answers the kept request with the attribution network. */
    fun setNetwork(network: String) = answer("network", network)

    /** Shows the ad of [action] with [from] as its placement, and answers the kept request with whether it was shown. */
    fun playAd(action: AdAction, from: String?) = answer("shown", SdkCore.instance.showAd(action, from))

    private fun answer(key: String, value: Any) {
        val request = pending ?: return
        // Clearing the request first makes any later answer a no-op until a new request is set. A
        // request replaced by setPendingRequest before it is answered is never answered.
        pending = null
        request.setValue(key, value)
        request.sendCallback()
    }
}
