/*
 * Starts other activities: an intent with a fixed action through the activity held by SDKWrapper,
 * and an intent carrying a parsed URI through the application context.
 */
package app.device

import strings.Strings
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

import cocos.game.wealth.WealthApplication

import com.cocos.service.SDKWrapper

object IntentLauncher {
    fun launchActivity() {
        // Every failure here is logged rather than thrown, and a missing activity only produces a
        // log entry.
        try {
            val activity = SDKWrapper.shared().activity
            if (activity != null) {
                val intent = Intent(Strings.text("", ""))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } else {
                Log.e(Strings.text("", ""), Strings.text("", ""))
            }
        } catch (e: Exception) {
            Log.e(Strings.text("", ""), Strings.text("", ""), e)
        }
    }

    fun openUrl(string: String) {
        val uri = Uri.parse(string)
        val intent = Intent(Strings.text("", ""), uri)
        // Starting an activity from the application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; only ActivityNotFoundException is caught, so other failures
        // reach the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            WealthApplication.instance.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
