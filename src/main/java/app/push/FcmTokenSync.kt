/*
 * Forwards a push token to the Adjust SDK through a companion function that needs no instance.
 */
package app.push

import android.content.Context
import com.adjust.sdk.Adjust

abstract class FcmTokenSync {
    companion object {
        fun sendToken(context: Context, token: String) {
            Adjust.setPushToken(token, context)
        }
    }
}
