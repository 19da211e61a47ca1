/*
 * Receives Firebase Cloud Messaging callbacks: new tokens go to FcmTokenSync, and each incoming
 * message is either recorded as an analytics event or turned into a notification, depending on
 * which data key is present. For a notification, the notification payload's title, body and image
 * serve as fallbacks for the data values. The result is packed into FcmData, and
 * NotificationPoster builds and posts it. A message handled without an exception also ends with a
 * Cocos analytics event carrying the extracted body.
 */
package cocos.game.wealth.fcm

import android.net.Uri
import android.util.Log
import app.callback.AnalyticsBridge
import app.push.FcmData
import app.push.FcmTokenSync
import app.push.NotificationPoster
import strings.Strings
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmService : FirebaseMessagingService() {
    private val TAG = FcmService::class.java.simpleName

    /**
     * Throws IllegalArgumentException when the required URI key is missing, which leaves
     * onMessageReceived before its closing analytics call.
     */
    private fun handleDataMessage(data: Map<String, String>, fallbackTitle: String?, fallbackBody: String?, imageUrl: Uri?) {
        AnalyticsBridge.logCocosEvent(Strings.value("", ""), extractBody(data))

        val uri = data[Strings.value("", "")] ?: throw IllegalArgumentException(Strings.value("", ""))
        val title = data[Strings.value("", "")] ?: fallbackTitle
        val body = data[Strings.value("", "")] ?: fallbackBody
        val cmd = data[Strings.value("", "")]
        // A missing badge defaults to 1; a non-numeric one makes toInt throw
        // NumberFormatException.
        val badge = data[Strings.value("", "")]?.toInt() ?: 1
        val serverPushTimeMillis = data[Strings.value("", "")]

        val fcmData = FcmData(uri, title, body, cmd, badge, imageUrl, serverPushTimeMillis)
        
        // A new poster per message, so channel state is queried again each time rather than
        // cached.
        val poster = NotificationPoster(this)
        val fcmNotification = poster.buildNotification(fcmData)
        
        poster.post(fcmNotification)

        Log.i(TAG, Strings.value("", ""))
    }

    private fun trackEvent() {
        Log.d(TAG, Strings.value("", ""))
        AnalyticsBridge.logEvent(Strings.value("", ""))
    }

    /**
     * Falls back to a fixed string when the key is absent, so callers always get a non-null value.
     */
    private fun extractBody(data: Map<String, String>): String {
        return data[Strings.value("", "")] ?: Strings.value("", "")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // Check if message contains a notification payload.
        var title: String? = null
        var body: String? = null
        var imageUrl: Uri? = null

        // Without a notification payload these stay null, so title and body can come only from the
        // data map and there is no image.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
            title = it.title
            body = it.body
            imageUrl = it.imageUrl
        }

        // Check if message contains a data payload.
        val data = remoteMessage.data
        Log.d(TAG, "Message data payload: $data")

        // The first key takes precedence: a message with both keys is only tracked, and one with
        // neither gets only the surrounding logging.
        if (data.containsKey(Strings.value("", ""))) {
            trackEvent()
        } else if (data.containsKey(Strings.value("", ""))) {
            handleDataMessage(data, title, body, imageUrl)
        }

        AnalyticsBridge.logCocosEvent(Strings.value("", ""), extractBody(data))
    }

    /**
     * Called by Firebase when the registration token is issued or rotated; it is forwarded
     * unchanged.
     */
    override fun onNewToken(token: String) {
        FcmTokenSync.sendToken(this, token)
    }
}
