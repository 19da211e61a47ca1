/*
 * Switches the ad core's verbose logging on the main thread. It answers the game at once with a
 * fixed true, before the posted change has run.
 */
package app.bridge2

import app.bridge.AdBridge
import cocos.game.wealth.MainActivity
import com.cocos.service.SDKWrapper
import app.handler.BridgeHandler
import org.json.JSONException
import app.request.BridgeRequest
import strings.Strings

class AdDebugModeHandler : BridgeHandler() {

    /** Posts the runnable on the main activity's handler; it is dropped when no MainActivity is current. */
    private fun runOnUiThread(runnable: Runnable) {
        val activity = SDKWrapper.shared().activity
        if (activity is MainActivity) {
            activity.getHandler().post(runnable)
        }
    }

    private fun applyDebugMode(enabled: Boolean?) {
        // Only true turns logging on; false and null both turn it off.
        AdBridge.setDebugMode(enabled == true)
    }

    @Throws(JSONException::class)
    override fun handle(req: BridgeRequest) {
        // An absent key throws JSONException, and a value that is not a boolean throws
        // ClassCastException, so the handler ends before answering.
        val enabled = req.get(Strings.decode("", "")) as Boolean?
        runOnUiThread { applyDebugMode(enabled) }
        req.put(Strings.decode("", ""), true)
        req.sendCallback()
    }
}
