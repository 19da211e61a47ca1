package app.bridge2

import app.device.IntentLauncher
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings

class LogHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        val message = request.getValue(Strings.decode("", ""))
        IntentLauncher.openUrl(message!! as String)
    }
}
