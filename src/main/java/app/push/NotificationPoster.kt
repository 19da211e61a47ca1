/*
 * Turns an FcmData into a system notification that opens MainActivity with the message URI, and
 * posts it. buildNotification first ensures a notification channel exists, then assembles the
 * PendingIntent, icons, text and style. post then derives an integer id from a notification extra
 * and hands both to NotificationManager. Each instance holds its own manager reference and channel
 * identifiers.
 */
package app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.device.HashUtil
import app.device.IntentHelper
import strings.Strings
import cocos.game.wealth.MainActivity
import cocos.game.wealth.R

class NotificationPoster(private val context: Context) {
    private val channelId = Strings.value("", "")
    private val notificationManager = context.getSystemService(NotificationManager::class.java) as NotificationManager
    private val channelName = context.getString(R.string.notification_channel_id)
    /**
     * Recomputed on every read by querying the manager, so it reflects channels created or deleted
     * since construction.
     */
    private val isChannelMissing: Boolean
        get() = !channelExists()

    /**
     * Reads a String extra, using the empty string when it is absent or not a String, and reduces
     * it through HashUtil's hex digest and hash to an Int; notify replaces any showing
     * notification that has the same id.
     */
    private fun toNotificationId(notification: Notification): Int {
        val extraId = notification.extras.get(Strings.value("", "")) as? String
        val digest = HashUtil.digestHex(extraId ?: "")
        return HashUtil.computeHash(digest)
    }

    private fun channelExists(): Boolean {
        return notificationManager.getNotificationChannel(channelId) != null
    }

    /**
     * Registers a high-importance channel whose id is the notification_channel_id resource, with
     * lights, red light colour and vibration on and the launcher badge off; re-creating an
     * existing channel id does not reset the user's importance or light settings.
     */
    private fun createChannel() {
        val notificationChannel = NotificationChannel(
            channelName, 
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        )

        notificationChannel.setShowBadge(false)
        notificationChannel.enableLights(true)
        notificationChannel.setLightColor(Color.RED)
        notificationChannel.enableVibration(true)
        notificationChannel.description = context.getString(R.string.notification_channel_description)

        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Guard that creates the channel only when channelExists reports none, so repeated calls do no
     * extra work.
     */
    fun ensureChannel() {
        if (isChannelMissing) {
            createChannel()
        }
    }

    fun post(notification: Notification) {
        val id = toNotificationId(notification)
        notificationManager.notify(id, notification)
    }

    fun buildNotification(fcmPushData: FcmData): Notification {
        // Runs before building because on Android 8 and later a notification whose channel does
        // not exist is not shown.
        ensureChannel()

        val uri = Uri.parse(fcmPushData.uri)
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, delivering the intent to
        // onNewIntent instead of stacking a new copy; the parsed URI travels as the intent data.
        val notificationIntent = Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).setData(uri)
            .putExtra(Strings.value("", ""), Strings.value("", ""))

        // Request code is the clock in milliseconds modulo 10000, so 0 to 9999; a time ending in
        // 6789 gives 6789. FLAG_UPDATE_CURRENT refreshes extras on a matching existing
        // PendingIntent instead of keeping stale ones.
        val pendingIntent = IntentHelper.pendingActivity(
            context,
            (System.currentTimeMillis() % 10000).toInt(),
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.notification_large_icon)

        // Uses channelName as the channel id, the same id createChannel registers.
        val builder = NotificationCompat.Builder(context, channelName)

        // setOnlyAlertOnce limits sound and vibration to the first post under an id; BigTextStyle
        // repeats the alert so the whole text shows when expanded, and auto-cancel removes it once
        // tapped.
        return builder
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentTitle(fcmPushData.title)
            .setContentText(fcmPushData.alert)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(bitmap)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(context, R.color.notification_color))
            .setDefaults(Notification.DEFAULT_ALL)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(fcmPushData.alert)
            )
            .build()
    }
}
