/*
 * Immutable holder for one push message's fields, built by FcmService.
 */
package app.push

import android.net.Uri

data class FcmData(val uri: String, val title: String?, val alert: String?, val cmd: String?, val badge: Int?, val imageUrl: Uri?, val serverPushTime: String?)
