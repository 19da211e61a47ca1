/*
 * A Robolectric entry point for driving the app by hand. main runs the run test through JUnitCore
 * and exits with its result, and AppTest shares launchMainActivity.
 */
package cocos.game.wealth

import android.os.Looper
import com.cocos.lib.JsbBridge
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric (WealthApplication, then MainActivity) and, as the game would,
 * sends each `api json` line of standard input to AndroidClient.callNative, printing the app's
 * answers and log lines.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        // Answers print with an "answer" prefix so they stand apart from the log lines.
        JsbBridge.setCallback { api, json -> println("answer $api $json") }
        launchMainActivity()
        System.`in`.bufferedReader().forEachLine { line ->
            if (line.isNotBlank()) {
                // The text before the first space is the API and the rest is its JSON. A bare name
                // such as getDeviceId sends "{}".
                val api = line.trim().substringBefore(' ')
                AndroidClient.callNative(api, line.trim().substringAfter(' ', "{}"))
                // Idling after each line lets posted work finish before the next line is read.
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    companion object {
        /**
         * Creates MainActivity as Robolectric's sdk 35 host does. Its onCreate ends in the hidden
         * notification-permission name, which androidx rejects; the activity is set up by then, so
         * it is taken as created, as on Android 12, where that branch is skipped.
         */
        fun launchMainActivity(): MainActivity {
            val controller = Robolectric.buildActivity(MainActivity::class.java)
            try {
                controller.create()
            } catch (e: IllegalArgumentException) {
                println("MainActivity.onCreate: $e")
            }
            // Runs the work onCreate posted to the main thread before the activity is handed back.
            shadowOf(Looper.getMainLooper()).idle()
            return controller.get()
        }

        @JvmStatic
        fun main(args: Array<String>) {
            // The exit status is 0 only when run passes, and 1 otherwise.
            exitProcess(if (JUnitCore.runClasses(Start::class.java).wasSuccessful()) 0 else 1)
        }
    }
}
