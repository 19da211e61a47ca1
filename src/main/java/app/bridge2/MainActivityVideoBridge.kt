package app.bridge2

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings
import cocos.game.wealth.MainActivity
import com.cocos.service.SDKWrapper

class MainActivityVideoBridge : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        postShowVideo()
    }

    private fun postShowVideo() {
        Log.i(tag, Strings.decode("", ""))
        val activity = SDKWrapper.shared().activity
        if(activity is MainActivity) {
            Handler(Looper.getMainLooper()).post { showVideoOnUiThread() }
        }
    }

    companion object {
        private fun showVideoOnUiThread() {
            val rawActivity = SDKWrapper.shared().getActivity()
            val activity = rawActivity as MainActivity
            activity.showPopup()
        }
    }
}
