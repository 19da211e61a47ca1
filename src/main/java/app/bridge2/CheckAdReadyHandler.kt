/*
 * Answers whether an ad can be shown. When the main activity holds a scheduled ad callback, that
 * callback is cancelled and the dispatcher plays the ad with the request's source value, and the
 * reply carries 1; otherwise it carries 0.
 */
package app.bridge2

import app.bridge.AdAction
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings
import cocos.game.wealth.AndroidClient
import cocos.game.wealth.MainActivity
import com.cocos.service.SDKWrapper

class CheckAdReadyHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        val from = request.getValue(Strings.decode("", "")) as String?
        val actionName = request.getValue(Strings.decode("", "")) as String?
        val action = AdAction.from(actionName)!!
        val canShow = tryPlayAd(action, from)
        request.setValue(Strings.decode("", ""), if (canShow) 1 else 0)
        request.sendCallback()
    }

    private fun tryPlayAd(action: AdAction, from: String?): Boolean {
        val rawActivity = SDKWrapper.shared().getActivity()
        // AdPlayHandler sets this callback, and removing it keeps the posted action from running
        // if it is still queued.
        if (rawActivity is MainActivity && rawActivity.getCallback() != null) {
            rawActivity.getHandler().removeCallbacks(rawActivity.getCallback()!!)
            AndroidClient.getDispatcher().playAd(action, from)
            return true
        } else {
            return false
        }
    }
}
