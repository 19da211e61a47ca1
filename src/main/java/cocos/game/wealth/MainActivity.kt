/*
 * Launch activity for the game. On creation it publishes itself through the companion's instance,
 * covers the screen with a splash image and a non-cancelable loading dialog, and logs analytics
 * events chosen from the launch intent's extras. On Android 13 and later it also asks for a
 * runtime permission and reports the result. The splash and dialog stay until hideSplashView and
 * setLoading(false, ...) are called. It attaches to ActivityTracker on resume and detaches on
 * destroy, and it exposes a main-thread Handler and a settable Runnable for other code.
 */
package cocos.game.wealth

import strings.Strings
import app.callback.AnalyticsBridge
import handlers.ActivityTracker
import dialog.LoadingDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class MainActivity : BaseActivity() {
    private var callback: Runnable? = null
    private var splashView: ImageView? = null
    private var popupShowing = false
    private var loadingDialog: LoadingDialog? = null
    private var handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        private val logTag: String = Strings.decode("", "")
        // Set in onCreate; before that, reading instance throws, while current() returns null.
        lateinit var instance: MainActivity

        fun current(): MainActivity? = if (::instance.isInitialized) instance else null

        // popupShowing is cleared even if the window was already closed, for example by a touch
        // outside the focusable popup.
        private fun dismissPopup(window: PopupWindow, activity: MainActivity) {
            if (window.isShowing) {
                window.dismiss()
            }
            activity.popupShowing = false
        }
    }

    /**
     * An event is logged only when the extras hold a string under the first key and also contain
     * the second key.
     */
    private fun handleIntentData() {
        val extras = intent.extras
        if (extras != null) {
            val referrer = extras[Strings.decode("", "")] as String?
            if (referrer != null) {
                val uri = Uri.parse(referrer)
                if (uri != null) {
                    if (extras.containsKey(Strings.decode("", ""))) {
                        AnalyticsBridge.logEvent(Strings.decode("", ""))
                    }
                }
            }
        }
    }

    private fun addSplashView() {
        val imageView = ImageView(this)
        splashView = imageView
        imageView.setImageResource(R.drawable.splash)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        // addContentView lays the image over the existing content at full size, so it hides the
        // game view until hideSplashView sets it GONE.
        addContentView(imageView, WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        ))
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Strings.decode("", "")
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 2 is the value onRequestPermissionsResult checks for.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Strings.decode("", "")),
                    2
                )
            }
        }
    }

    /**
     * Returns true only when the extra equals the expected value and the event was logged;
     * onCreate ignores the result.
     */
    private fun handleStartIntent(): Boolean {
        val value = intent?.getStringExtra(Strings.decode("", ""))
        if (value == Strings.decode("", "")) {
            AnalyticsBridge.logEvent(Strings.decode("", ""))
            return true
        }
        return false
    }

    /**
     * One dialog is created per activity and reused. canBack is applied on every call, including
     * hide calls.
     */
    fun setLoading(show: Boolean, canBack: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        val dialog = loadingDialog!!
        dialog.setCancelable(canBack)

        // Showing is skipped while the activity is finishing, so no dialog is attached to a
        // closing window.
        if (show && !isFinishing) {
            if (!dialog.isShowing) {
                dialog.show()
            }
        }

        if (!show) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    fun hideSplashView() {
        splashView?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        addSplashView()
        // canBack is false, so the back key cannot close the first loading dialog.
        setLoading(true, false)
        handleIntentData()
        handleStartIntent()
        requestNotificationPermission()
    }

    override fun onDestroy() {
        // The dialog is dismissed before destruction so its window does not outlive the activity.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
        ActivityTracker.detach()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be empty when the request is interrupted. Only one permission is
        // requested, so index 0 is its result.
        if (requestCode == 2 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AnalyticsBridge.logEvent(Strings.decode("", ""))
            } else {
                AnalyticsBridge.logEvent(Strings.decode("", ""))
            }
        }
    }

    override fun onResume() {
        ActivityTracker.attach(this)
        super.onResume()
    }

    fun showPopup() {
        Log.d(logTag, Strings.decode("", ""))
        val inflater = getSystemService(LayoutInflater::class.java) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_view, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This Handler uses the calling thread's looper and is separate from the handler field. It
        // closes the popup after 1500 ms.
        val handler = Handler()
        val runnable = Runnable { dismissPopup(popupWindow, this) }
        popupShowing = true
        popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
        handler.postDelayed(runnable, 1500L)
    }

    fun setCallback(runnable: Runnable?) {
        callback = runnable
    }

    // Getter for handler
    fun getHandler(): Handler {
        return handler
    }

    // Getter for callback
    fun getCallback(): Runnable? {
        return callback
    }

}
