package app.bridge2

import app.bridge.PushBridge
import cocos.game.wealth.MainActivity
import com.cocos.service.SDKWrapper
import handler.AbstractWealthMessageHandler
import org.json.JSONException
import request.BridgeRequest
import strings.Strings

class MainThreadBoolHandler : AbstractWealthMessageHandler() {

    /** Posts the runnable on the main activity's handler; it is dropped when no MainActivity is current. */
    private fun runOnUiThread(runnable: Runnable) {
        val activity = SDKWrapper.shared().activity
        if (activity is MainActivity) {
            activity.handler.post(runnable)
        }
    }

    private fun dispatchBoolean(enabled: Boolean?) {
        PushBridge.setDebugMode(enabled == true)
    }

    @Throws(JSONException::class)
    override fun handle(req: BridgeRequest) {
        val enabled = req.get(Strings.decode("", "")) as Boolean?
        runOnUiThread { dispatchBoolean(enabled) }
        req.put(Strings.decode("", ""), true)
        req.respond()
    }
}
