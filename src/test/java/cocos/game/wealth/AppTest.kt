/*
 * Robolectric tests that drive the whole app through AndroidClient.callNative, as the game would.
 * They check the answers sent back through JsbBridge, the log lines each library writes, and
 * Android's shadowed services. Each test launches MainActivity afresh through
 * Start.launchMainActivity and afterwards clears AnalyticsBridge's sinks by reflection. The call
 * helper idles the main looper so that handlers which post work, such as hideSplash and showPopup,
 * finish before the assertions run.
 */
package cocos.game.wealth

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Looper
import android.os.Vibrator
import android.view.View
import app.callback.AnalyticsBridge
import app.callback.ListenerRegistry
import cocos.game.wealth.fcm.FcmService
import com.cocos.lib.JsbBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/** Each job of the app, through AndroidClient.callNative and the classes as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Each answer is kept as "api json", the form the assertions compare against.
     */
    private val answers = mutableListOf<String>()
    private lateinit var activity: MainActivity
    /**
     * Read on each use, so it always names the application Robolectric created for the current
     * test.
     */
    private val app get() = WealthApplication.instance

    @Before
    fun launch() {
        // The callback is set before launch so that answers sent during start-up are recorded too.
        JsbBridge.setCallback { api, json -> answers += "$api $json" }
        activity = Start.launchMainActivity()
    }

    /** Each test starts the app as a new process would: the sinks that the last start registered go. */
    @After
    fun forgetSinks() {
        // Reads AnalyticsBridge's private registry field by reflection, so renaming that field
        // breaks every test at teardown.
        val registry = AnalyticsBridge::class.java.getDeclaredField("registry").apply { isAccessible = true }
        (registry.get(AnalyticsBridge) as ListenerRegistry).listeners.clear()
    }

    /** Calls the bridge as the game does, lets the main thread run, and returns the answers. */
    private fun call(api: String, params: String = "{}"): List<String> {
        // Clearing first leaves only this call's answers, plus any that earlier calls posted to
        // run later.
        answers.clear()
        AndroidClient.callNative(api, params)
        shadowOf(Looper.getMainLooper()).idle()
        return answers.toList()
    }

    /**
     * Keeps only the message texts, so the assertions match on content rather than on level.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun appStartHandsOnPushTokenCreatesChannelAndRegistersBridge() {
        // Start-up must have handed a push token to Adjust, which logs it with this prefix.
        assertTrue(logs("Adjust").any { it.startsWith("push token ") })
        val manager = app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.notification_channel_id)))
        val id = call("getDeviceId").single()
        // The id must be 32 lowercase hex digits.
        assertTrue(id.matches(Regex("getDeviceId \\{\"\":\"[0-9a-f]{32}\"\\}")))
        // An empty params string acts as "{}", and the id stays the same across calls.
        assertEquals(listOf(id), call("getDeviceId", ""))
    }

    @Test
    fun mainScreenShowsSplashAndLoadingUntilHideSplash() {
        // The splash is the first child of the content view.
        val splash = (activity.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0)
        assertEquals(View.VISIBLE, splash.visibility)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // hideSplash sends no answer to the game.
        assertEquals(emptyList<String>(), call("hideSplash"))
        assertEquals(View.GONE, splash.visibility)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun copyToClipboardReplacesTextAndRefusesAMissingArgument() {
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        call("copyToClipboard", """{"": "hello"}""")
        call("copyToClipboard", """{"": "again"}""")
        assertEquals("again", clipboard.primaryClip!!.getItemAt(0).text)
        call("copyToClipboard")
        // A call without the text must leave the earlier clip in place and log an error.
        assertEquals("again", clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue(logs("").any { it.startsWith("CocosCall Error:copyToClipboard") })
    }

    @Test
    fun vibrateRunsTheLightVibration() {
        call("vibrate", """{"": ""}""")
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        // The vibration the test expects lasts 200 ms.
        assertEquals(200L, vibrator.milliseconds)
    }

    @Test
    fun openUrlAndLaunchActivityStartTheirIntents() {
        call("openUrl", """{"": "https://example.org/a"}""")
        // nextStartedActivity removes the intent it returns, so the next check sees only the
        // intent from launchActivity.
        assertEquals("https://example.org/a", shadowOf(app).nextStartedActivity.dataString)
        call("launchActivity")
        assertNotNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun confirmDialogAnswersTheGameFromEitherButton() {
        // Both buttons must dismiss the dialog and answer the game in the same way.
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            call("showConfirmDialog", """{"": "Quit?"}""")
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
            assertEquals("Quit?", dialog.getButton(button).text)
            // Cleared after the dialog shows, so only the answer from the click is compared.
            answers.clear()
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
            assertEquals(listOf("""showConfirmDialog {"":""}"""), answers)
        }
    }

    @Test
    fun showPopupIsGoneAfterOneAndAHalfSeconds() {
        call("showPopup")
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        // idleFor moves the main looper's clock 1500 ms ahead and runs whatever falls due by then,
        // including the popup's dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertFalse(popup.isShowing)
    }

    @Test
    fun debugModeErrorReportAndUnknownApi() {
        // setAdDebugMode answers true, and verbose logging must show up in the AppLovin log.
        assertEquals(listOf("""setAdDebugMode {"":true}"""), call("setAdDebugMode", """{"": true}"""))
        assertTrue(logs("AppLovinSdk").contains("verbose logging true"))
        call("reportError", """{"": "boom"}""")
        assertTrue(logs("FirebaseCrashlytics").any { it.startsWith("recorded cocos.game.wealth.util.CocosError: boom") })
        // An unknown API gets no answer, only a log line.
        assertEquals(emptyList<String>(), call("nosuch"))
        assertTrue(logs("").contains("No handler found for API: nosuch"))
    }

    @Test
    fun adsStartStopLoadAndShowWithRevenueRecord() {
        // Before the ads start, the rewarded check already answers 0.
        assertEquals(listOf("""checkAdReady {"":0}"""), call("checkAdReady", """{"": "rewarded"}"""))
        // playAd also carries lifecycle steps here: "stop" and "start" toggle the status that
        // getAdStatus reports.
        call("playAd", """{"": "stop"}""")
        assertEquals(listOf("""getAdStatus {"":false}"""), call("getAdStatus"))
        call("playAd", """{"": "start"}""")
        assertEquals(listOf("""getAdStatus {"":true}"""), call("getAdStatus"))
        // Format names match in any case, and an unknown format gets an empty object.
        assertEquals(listOf("""getAdAvailability {"":0}"""), call("getAdAvailability", """{"": "REWARDED"}"""))
        assertEquals(listOf("getAdAvailability {}"), call("getAdAvailability", """{"": "banner"}"""))

        // The playAd answer shows up among the next call's answers, so it arrives only after this
        // call's looper idle.
        call("playAd", """{"": "rewarded"}""")
        assertEquals(
            listOf("""playAd {"":"rewarded","shown":true}""", """checkAdReady {"":1}"""),
            call("checkAdReady", """{"": "rewarded"}"""),
        )
        assertTrue(logs("AppLovinSdk").contains("show REWARDED rewarded at rewarded"))
        // The show must leave exactly one record naming REWARDED in the app's log_data file.
        assertEquals(listOf("""{"":{"":"REWARDED"}}"""), File(app.filesDir, "log_data").readLines())
        assertEquals(listOf("getAdAvailability {}"), call("getAdAvailability", """{"": "rewarded"}"""))
        call("playAd", """{"": "initialize"}""")
        assertTrue(logs("AppLovinSdk").contains("initialized"))
    }

    @Test
    fun newPushTokensReachAdjust() {
        // Builds the messaging service through its create step, then hands it two tokens in turn;
        // each token must reach Adjust.
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        service.onNewToken("token-1")
        service.onNewToken("token-2")
        assertTrue(logs("Adjust").containsAll(listOf("push token token-1", "push token token-2")))
    }
}
