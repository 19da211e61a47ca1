/*
 * Shows a two-button confirm dialog for a bridge request and replies once the user picks a button.
 * The text fields are read on the calling thread and the dialog is built on the UI thread. Each
 * button handler dismisses the dialog, writes its own decoded result value and sends the callback.
 */
package app.bridge2

import android.app.Activity
import android.content.DialogInterface
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings
import com.cocos.service.SDKWrapper
import unnamed.ConfirmDialog

class ConfirmDialogHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        // A missing value becomes an empty string, so the dialog can still be built.
        val title = request.getValue(Strings.decode("", "")) as String? ?: ""
        val message = request.getValue(Strings.decode("", "")) as String? ?: ""
        val cancel = request.getValue(Strings.decode("", "")) as String? ?: ""
        val confirm = request.getValue(Strings.decode("", "")) as String? ?: ""
        val activity = SDKWrapper.shared().activity
        // Dialog views need the UI thread, so building them is posted there.
        activity.runOnUiThread { showConfirmDialog(activity, title, message, confirm, cancel, request) }
    }

    companion object {
        private fun showConfirmDialog(
            activity: Activity,
            title: String,
            message: String,
            confirmText: String,
            cancelText: String,
            request: BridgeRequest
        ) = ConfirmDialog(activity).apply {
            setTitleText(title)
            setMessageText(message)
            setPositiveButton(confirmText) { dialog, which -> onConfirmClicked(request, dialog, which) }
            setNegativeButton(cancelText) { dialog, which -> onCancelClicked(request, dialog, which) }
            show()
        }

        /**
         * Confirm and cancel differ only in the result value they write.
         */
        private fun onConfirmClicked(request: BridgeRequest, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            request.setValue(Strings.decode("", ""), Strings.decode("", ""))
            request.sendCallback()
        }

        private fun onCancelClicked(request: BridgeRequest, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            request.setValue(Strings.decode("", ""), Strings.decode("", ""))
            request.sendCallback()
        }
    }
}
