package app.push

import android.content.Context

abstract class FcmTokenSync {
    companion object {
        fun sendToken(context: Context, token: String) {
            // The token is not forwarded anywhere.
        }
    }
}
