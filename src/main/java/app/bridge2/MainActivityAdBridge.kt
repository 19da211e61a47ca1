package app.bridge2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.handler.BridgeHandler
import app.request.BridgeRequest
import cocos.game.wealth.MainActivity
import com.cocos.service.SDKWrapper

/**
 * 广告展示处理器。
 */
class MainActivityAdBridge : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        postShowAd(false)

        clearPending()
        registerActivityListener()
    }

    // Nothing to do when the activity changes.
    override fun onActivityChanged(activity: Activity) {
    }

    override fun onRelease() {
        clearPending()
    }

    private fun postShowAd(heightFlag: Boolean) {
        val activity = SDKWrapper.shared().activity
        if(activity is MainActivity) {
            Handler(Looper.getMainLooper()).post { showAdOnUiThread(heightFlag) }
        }
    }

    companion object {
        private fun showAdOnUiThread(heightFlag: Boolean) {
            val rawActivity = SDKWrapper.shared().getActivity()
            val activity = rawActivity as MainActivity
            activity.hideSplashView()
            activity.setLoading(heightFlag, true)
        }
    }
}
