/*
 * Opens the URL the game sends through IntentLauncher.openUrl without answering; an absent URL
 * throws NullPointerException.
 */
package app.bridge2

import app.device.IntentLauncher
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings

class OpenUrlHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        val url = request.getValue(Strings.decode("", ""))
        IntentLauncher.openUrl(url!! as String)
    }
}
