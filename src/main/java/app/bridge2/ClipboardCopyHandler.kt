/*
 * Takes a text value from a bridge request and puts it on the system clipboard as plain text,
 * using the application instance as the context.
 */
package app.bridge2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import cocos.game.wealth.WealthApplication
import app.handler.BridgeHandler
import org.json.JSONException
import app.request.BridgeRequest
import strings.Strings

class ClipboardCopyHandler : BridgeHandler() {

    private fun copyText(context: Context, text: String?) {
        val clipboard = context.getSystemService(ClipboardManager::class.java) as ClipboardManager
        val clip = ClipData.newPlainText(Strings.decode("", ""), text)
        // This replaces whatever clip the system clipboard held before.
        clipboard.setPrimaryClip(clip)
    }

    @Throws(JSONException::class)
    override fun handle(req: BridgeRequest) {
        // The cast lets null pass through to copyText, but any non-string value throws
        // ClassCastException.
        copyText(WealthApplication.instance, req.get(Strings.decode("", "")) as String?)
    }
}
