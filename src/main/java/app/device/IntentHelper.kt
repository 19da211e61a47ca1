/*
 * Builds activity PendingIntents by adding FLAG_IMMUTABLE to the caller's flags. For example,
 * FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE, and the caller's other bits
 * stay.
 */
package app.device

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object IntentHelper {
    /** A PendingIntent that starts an activity; it is always immutable, as Android 12 and later require. */
    fun pendingActivity(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)
}
