/*
 * An AlertDialog.Builder whose title and message setters return ConfirmDialog, so chained calls
 * keep this type. Buttons still come from the inherited Builder calls.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context

/** An alert with a title, a message and the buttons that the caller adds. */
class ConfirmDialog(context: Context) : AlertDialog.Builder(context) {
    fun setTitleText(title: String): ConfirmDialog = apply { setTitle(title) }

    fun setMessageText(message: String): ConfirmDialog = apply { setMessage(message) }
}
