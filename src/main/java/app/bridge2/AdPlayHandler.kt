/*
 * Handles an ad request from the bridge: the request is stored as the dispatcher's pending one,
 * the decoded action is posted to the main activity's handler, and an analytics event records it.
 * The posted runnable is kept on the activity so that CheckAdReadyHandler can cancel it before it
 * runs.
 */
package app.bridge2

import android.util.Log
import app.bridge.AdAction
import app.bridge.AdBridge
import app.callback.AnalyticsBridge
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings
import cocos.game.wealth.AndroidClient
import cocos.game.wealth.MainActivity
import com.cocos.service.SDKWrapper

/**
 * 通用的广告播放处理器，根据 action 触发业务逻辑并上报事件。
 */
class AdPlayHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        AndroidClient.getDispatcher().setPendingRequest(request)
        // The `!!` throws when AdAction.from returns null, and the cast throws if the value is not
        // a String.
        val action = AdAction.from(request.getValue(Strings.decode("", "")) as String?)!!
        playAd(action)

        val params = HashMap<String, AdAction>()
        params[Strings.decode("", "")] = action
        AnalyticsBridge.forwardEvent(Strings.decode("", ""), params)
    }

    private fun playAd(action: AdAction) {
        Log.i(tag, "playAd:${action.name}")
        val activity = SDKWrapper.shared().activity
        if (activity is MainActivity) {
            activity.setCallback(Runnable { dispatchAdAction(action) })
            activity.getHandler().post(activity.getCallback()!!)
        }
    }

    companion object {
        private fun dispatchAdAction(action: AdAction) {
            // Any action other than these three does nothing.
            when (action) {
                AdAction.INITIALIZE -> AdBridge.initialize()
                AdAction.START -> AdBridge.start()
                AdAction.STOP -> AdBridge.stop()
                else -> Unit
            }
        }
    }
}
