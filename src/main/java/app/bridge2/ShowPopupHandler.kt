/*
 * Logs the call under the class's tag and posts MainActivity.showPopup to the main looper; the
 * game gets no answer. Nothing is posted when the engine's current activity is not a MainActivity.
 */
package app.bridge2

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings
import cocos.game.wealth.MainActivity
import com.cocos.service.SDKWrapper

class ShowPopupHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        postShowPopup()
    }

    private fun postShowPopup() {
        Log.i(tag, Strings.decode("", ""))
        val activity = SDKWrapper.shared().activity
        if(activity is MainActivity) {
            Handler(Looper.getMainLooper()).post { showPopupOnUiThread() }
        }
    }

    companion object {
        private fun showPopupOnUiThread() {
            val activity = SDKWrapper.shared().getActivity() as MainActivity
            activity.showPopup()
        }
    }
}
