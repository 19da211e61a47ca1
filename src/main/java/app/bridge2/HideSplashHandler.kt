/*
 * Hides the splash view and the loading dialog on the main thread when the engine's activity is a
 * MainActivity, and sends no answer. It then follows activity changes through ActivityTracker
 * until it is released.
 */
package app.bridge2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.handler.BridgeHandler
import app.request.BridgeRequest
import cocos.game.wealth.MainActivity
import com.cocos.service.SDKWrapper

/**
 * 隐藏启动图与加载框的处理器。
 */
class HideSplashHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        postHideSplash(false)

        unregisterActivityListener()
        // Removing first keeps a single registration across repeated hideSplash calls; onRelease
        // drops it when the tracker detaches.
        registerActivityListener()
    }

    // Nothing to do when the activity changes.
    override fun onActivityChanged(activity: Activity) {
    }

    override fun onRelease() {
        unregisterActivityListener()
    }

    private fun postHideSplash(showLoading: Boolean) {
        val activity = SDKWrapper.shared().activity
        if(activity is MainActivity) {
            Handler(Looper.getMainLooper()).post { hideSplashOnUiThread(showLoading) }
        }
    }

    companion object {
        private fun hideSplashOnUiThread(showLoading: Boolean) {
            val activity = SDKWrapper.shared().getActivity() as MainActivity
            activity.hideSplashView()
            // Passing false for showLoading hides the loading dialog that was shown at start.
            activity.setLoading(showLoading, true)
        }
    }
}
