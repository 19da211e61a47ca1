package app.bridge2

import app.device.IntentLauncher
import app.handler.BridgeHandler
import app.request.BridgeRequest

class TrackEventHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        IntentLauncher.launchActivity()
    }
}
